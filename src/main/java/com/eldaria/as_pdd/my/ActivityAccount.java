/*
 * Shows the member's account balance and opens the withdrawal screen. onCreate registers the
 * activity in the application's activity list and binds the views. It then calls init, which sets
 * the background and calls getMyAccount. getMyAccount posts a "myMoney" command with the member id
 * and writes the returned "money" value into tvAccount. A loading dialog opens before the request
 * and closes in onError or onSuccess. Clicks on the declared ids all go through onViewClicked.
 */
package com.eldaria.as_pdd.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.as_pdd.withdraw.ActivityMyWithdraw;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ActivityAccount extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ml_recharge)
    MyLine mlRecharge;
    @BindView(R.id.ml_refund)
    MyLine mlRefund;
    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        App mApplication = (App) this.getApplication();
        // The activity joins the list held by the App instance before any view work, so it is
        // registered even if a later step fails.
        mApplication.activities.add(this);
        // Binding has to follow setContentView because the bound views only exist once the layout
        // is inflated; before this call every view field is null.
        ButterKnife.bind(this);
        // mContext must be set before init, because getMyAccount uses it for the network check,
        // the toasts and the loading dialog.
        mContext = this;
        init();
    }

    void init() {
        llBg.setBackground(getResources().getDrawable(R.drawable.bg_my_account));
        getMyAccount();
    }

    void getMyAccount() {
        try {
            // With no network the method returns before opening the loading dialog, so there is
            // nothing to close. If the check itself throws, the exception is only printed and the
            // request still goes out.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "myMoney");
        // The member id is sent as a string, made by concatenating it onto "".
        map.put("mem_id", "" + LocalDate.getUserID(mContext));

        // The dialog is closed only in onError and onSuccess; onComplete leaves it open.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://api.shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> t) {
                    LoadDialog.stop();
                    // Flags -1 and -2 show numbered network errors, 0 reports that loading failed,
                    // and 1 shows the balance. Any other flag closes the dialog and shows nothing.
                    switch (t.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "加载账户信息失败");
                            break;
                        case 1:
                            try {
                                Log.e("http", t.toString());
                                Map<String, Object> data = t.getData();
                                double money = MapUtil.getDouble(data, "money");
                                Log.e("money", "" + money);
                                // The double is concatenated directly, so a money value of 12.5 is
                                // shown as "12.5" and 12 as "12.0".
                                tvAccount.setText("" + money);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.ml_recharge, R.id.ml_refund})
    public void onViewClicked(View view) {
        // Only iv_back (close the screen) and ml_refund (open ActivityMyWithdraw) have a case
        // here. For any other id listed in the annotation the switch matches nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ml_refund:
                //提现
                startActivity(new Intent(mContext, ActivityMyWithdraw.class));
                break;
        }
    }
}
