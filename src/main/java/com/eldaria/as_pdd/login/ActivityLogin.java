/*
 * Signs a member in with phone and password. The login button checks both trimmed fields for
 * emptiness, then login posts cmd=login with mem_phone and mem_password. On flag 1 the data.map
 * object is handed to LocalDate.SaveUserInfo and the screen closes. Flag 0 means a wrong phone or
 * password, while -1/-2 and transport errors show error toasts. The loading dialog started before
 * the post is stopped in onSuccess, onError and onComplete.
 */
package com.eldaria.as_pdd.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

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
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/** Sign in with phone and password; the member's map goes to LocalDate, then the screen closes. */
public class ActivityLogin extends Activity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * The activity itself, captured in onCreate for the callbacks' toasts and dialog.
     */
    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The phone is checked first, so when both fields are empty only the phone prompt
                // appears.
                if (phone.length() == 0) {
                    Mytoast.show(mContext, "请输入手机号");
                } else if (password.length() == 0) {
                    Mytoast.show(mContext, "请输入密码");
                } else {
                    // Both values are trimmed before sending, so surrounding spaces typed into
                    // either field never reach the server.
                    login(phone, password);
                }
                break;
        }
    }

    void login(String phone, String password) {
        try {
            // If the check throws, the exception is printed and login continues as if the network
            // were up.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "login");
        map.put("mem_phone", phone);
        map.put("mem_password", password);
        // The dialog blocks input while the request runs.
        LoadDialog.start(mContext);
        PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> info) {
                LoadDialog.stop();
                // Any flag outside 1, 0, -1 and -2 only stops the dialog and keeps the screen
                // open.
                switch (info.getFlag()) {
                    case 1:
                        // The member map is stored before finish(), so it is already saved when
                        // the previous screen comes back to the front.
                        LocalDate.SaveUserInfo(mContext, (Map<String, Object>) info.getData().get("map"));
                        Mytoast.show(mContext, "登录成功");
                        finish();
                        break;
                    case 0:
                        Mytoast.show(mContext, "手机号或密码错误");
                        break;
                    case -1:
                        Mytoast.show(mContext, "网络错误-1");
                        break;
                    case -2:
                        Mytoast.show(mContext, "网络错误-2");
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
                // This repeats the stop already done in onSuccess and onError, so the dialog is
                // also closed when the stream completes.
                LoadDialog.stop();
            }
        });
    }
}
