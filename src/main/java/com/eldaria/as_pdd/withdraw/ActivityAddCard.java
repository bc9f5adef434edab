/*
 * Collects a cardholder name, phone number, card number and bank name, checks them, and posts them
 * to the member API to create a card record. ButterKnife binds the views and sends both clicks to
 * onViewClicked, which validates and then calls addCard. addCard reads the trimmed values from the
 * fields name, phone, number and backName, so it relies on onViewClicked having set them first.
 * The response flag chooses which toast is shown, and each callback stops the loading dialog
 * started before the request. Back opens the card list and closes this screen.
 */
package com.eldaria.as_pdd.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡
 */

public class ActivityAddCard extends Activity {
    /**
     * Context for toasts, intents and the loading dialog; set to this in onCreate before anything
     * uses it.
     */
    Context mContext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_number)
    EditText etNumber;
    /**
     * Trimmed input values, written by onViewClicked and read by addCard when it builds the
     * request; backName holds the bank name.
     */
    String name;
    String phone;
    String number;
    String backName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_add_card);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                startActivity(new Intent(mContext, ActivityCardList.class));
                finish();
                break;
            case R.id.tv_sure:
                // Checks run in screen order and return at the first failure, so one tap shows at
                // most one toast; e.g. an empty name and a bad phone together report only the
                // name.
                name = etName.getText().toString().trim();
                if (name.length() < 1) {
                    Mytoast.show(mContext, "请输入持卡人姓名");
                    return;
                }
                phone = etPhone.getText().toString().trim();
                if (phone.length() < 1) {
                    Mytoast.show(mContext, "请输入手机号");
                    return;
                }
                // A non-empty phone must also pass StringUtil.isMobile before the card number is
                // read.
                if (!StringUtil.isMobile(phone)) {
                    Mytoast.show(mContext, "请输入正确的手机号格式");
                    return;
                }
                number = etNumber.getText().toString().trim();
                if (number.length() < 1) {
                    Mytoast.show(mContext, "请输入银行卡号");
                    return;
                }
                backName = etBankName.getText().toString().trim();
                if (backName.length() < 1) {
                    Mytoast.show(mContext, "请输入开户行名称");
                    return;
                }
                // Reached only when all four values are non-empty after trimming and the phone has
                // passed the format check.
                addCard();

                break;
        }
    }

    /**
     * 添加银行卡
     */
    void addCard() {

        // If the network check itself throws, the stack trace is printed and the request is still
        // sent.
        try {
            boolean b = NetWorkStatus.isNetworkAvailable(mContext);
            if (b == false) {
                Mytoast.show(mContext, "网络错误，请稍后再试");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        // The user id is concatenated with an empty string so it is sent as text; cmd selects the
        // create-card action on the endpoint.
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("cmd", "createMemberCard");
        map.put("mc_name", name);
        map.put("mc_mobile", phone);
        map.put("mc_bank", backName);
        map.put("mc_code", number);
        // Shown before the request; onSuccess, onError and onComplete each stop it.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {

                    LoadDialog.stop();
                    // Flag -2 or -1 shows a network error with that code, 1 success, 0 failure;
                    // any other value shows nothing.
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 1:
                            try {

                                Map<String, Object> map1 = result.getData();
                                // Success only shows a toast; the screen stays open with its
                                // fields still filled.
                                Mytoast.show(mContext, "添加银行卡成功");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            Mytoast.show(mContext, "添加银行卡失败");
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    // Logs the throwable under the tag ERR and shows a general error toast.
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
