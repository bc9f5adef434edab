/*
 * A form for one delivery address. onCreate reads the "type" extra and, when editing, fills the
 * fields from the address map. save checks the input, posts it to the address API as addAddress or
 * updateAddress, and finishes the screen only when the server flag is 1. The loaded map is kept so
 * that its a_id can be sent back with an update.
 */
package com.eldaria.as_pdd.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an address ("type" 0) or edits the one passed as JSON in "address" ("type" 1), then closes;
 * ActivityAddress reloads its list on resume.
 */
public class ActivityAddressAdd extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_linkman)
    EditText etLinkman;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_detailed)
    EditText etDetailed;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Held for the toasts, the load dialog and the request made from the callbacks.
     */
    Context mContext;
    /**
     * 1 means edit. Any other value means add, including the default 0 when the extra is absent.
     */
    int type;
    /**
     * Set only in edit mode. It holds the parsed address whose a_id names the record to update.
     */
    Map<String, Object> address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitle.setText("编辑地址");
            // Gson fills an Object map here and gives JSON numbers as Double, so a_id is read
            // later through MapUtil.getInt rather than by a cast.
            address = new Gson().fromJson(getIntent().getStringExtra("address"), new TypeToken<Map<String, Object>>() {
            }.getType());
            etLinkman.setText(MapUtil.getString(address, "a_linkman"));
            etPhone.setText(MapUtil.getString(address, "a_phone"));
            etAddress.setText(MapUtil.getString(address, "a_address"));
            etDetailed.setText(MapUtil.getString(address, "a_detailed"));
            etName.setText(MapUtil.getString(address, "a_name"));
        } else {
            tvTitle.setText("新增地址");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Checks the receiver, then the phone, then the area and detail, in that order. The first
     * failure shows a toast and returns without sending any request. The name field is not
     * checked.
     */
    void save() {
        String linkman = etLinkman.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String area = etAddress.getText().toString().trim();
        String detailed = etDetailed.getText().toString().trim();
        if (linkman.length() < 1) {
            Mytoast.show(mContext, "请输入收货人");
            return;
        }
        // The whole string must be exactly 11 digits starting with 1. For example, "12345678901"
        // passes, while "1234567890" (10 digits) and "22345678901" fail.
        if (!phone.matches("1\\d{10}")) {
            Mytoast.show(mContext, "请输入正确的手机号");
            return;
        }
        if (area.length() < 1 || detailed.length() < 1) {
            Mytoast.show(mContext, "请输入收货地址");
            return;
        }
        // The cmd value chooses between create and update. Only an update carries a_id.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", type == 1 ? "updateAddress" : "addAddress");
        if (type == 1) {
            // Appending "" turns the int into a string, because the request map holds only
            // strings.
            map.put("a_id", MapUtil.getInt(address, "a_id") + "");
        }
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        map.put("a_linkman", linkman);
        map.put("a_phone", phone);
        map.put("a_address", area);
        map.put("a_detailed", detailed);
        // Sent even when empty, since this field has no check.
        map.put("a_name", etName.getText().toString().trim());
        // The dialog is started before the request. onSuccess and onError both stop it, so it
        // closes whatever the outcome.
        LoadDialog.start(mContext);
        PostUtil.PostWithMapBack("https://shop.example/", "api/addressApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> result) {
                LoadDialog.stop();
                // Flags -2, -1 and 0 only show a toast and leave the form open for another try.
                // Flag 1 finishes the screen. Any other flag closes the dialog and shows nothing.
                switch (result.getFlag()) {
                    case -2:
                        Mytoast.show(mContext, "网络错误-2");
                        break;
                    case -1:
                        Mytoast.show(mContext, "网络错误-1");
                        break;
                    case 0:
                        Mytoast.show(mContext, "保存失败");
                        break;
                    case 1:
                        Mytoast.show(mContext, "保存成功");
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.stop();
                Mytoast.show(mContext, "网络错误,请稍候重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
