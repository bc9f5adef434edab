/*
 * Withdrawal screen showing the balance, the bank card passed in through the mc_id, mc_bank and
 * mc_code extras, and an amount field. onCreate reads the card and calls post with myMoney to load
 * the balance. The confirm button requires a card (mc_id not 0) and a non-empty amount, then calls
 * post with memberWithdraw. One handler serves both commands and writes data.money into the
 * balance view. Whether money is null decides the extra parameters, the failure message and
 * whether a success toast appears.
 */
package com.eldaria.as_pdd.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现: the balance, the card chosen in ActivityCardList (extras mc_id, mc_bank, mc_code) and an amount.
 */
public class ActivityMyWithdraw extends Activity {
    Context mContext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * 0, the getIntExtra default, means no card was chosen, and the confirm button refuses to
     * proceed.
     */
    int mc_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_withdraw);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        ButterKnife.bind(this);
        mc_id = getIntent().getIntExtra("mc_id", 0);
        if (mc_id != 0) {
            // The card label is only shown when an id came with it. It is the bank name and card
            // code joined by a space.
            tvCard.setText(getIntent().getStringExtra("mc_bank") + " " + getIntent().getStringExtra("mc_code"));
        }
        post("myMoney", null);
    }

    @OnClick({R.id.iv_back, R.id.tv_card, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_card:
                // The card list starts a new withdraw screen when a card is chosen or on back.
                startActivity(new Intent(mContext, ActivityCardList.class));
                // This screen finishes so only the new instance started from the card list
                // remains.
                finish();
                break;
            case R.id.tv_sure:
                if (mc_id == 0) {
                    Mytoast.show(mContext, "请选择银行卡");
                    return;
                }
                String money = etMoney.getText().toString().trim();
                // Only emptiness is checked, so the amount is sent exactly as typed after
                // trimming.
                if (money.length() < 1) {
                    Mytoast.show(mContext, "请输入提现金额");
                    return;
                }
                post("memberWithdraw", money);
                break;
        }
    }

    /** myMoney (money null) or memberWithdraw; both answer the balance as data.money. */
    void post(String cmd, String money) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", cmd);
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        // A null money marks the balance query, which sends only cmd and mem_id. A withdrawal also
        // sends the card id and amount.
        if (money != null) {
            map.put("mc_id", "" + mc_id);
            map.put("money", money);
        }
        LoadDialog.start(mContext);
        try {
        PostUtil.PostWithMapBack("https://api.shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> result) {
                LoadDialog.stop();
                switch (result.getFlag()) {
                    case -2:
                        Mytoast.show(mContext, "网络错误-2");
                        break;
                    case -1:
                        Mytoast.show(mContext, "网络错误-1");
                        break;
                    case 0:
                        // The failure text depends on which command was sent, using the same null
                        // test as the parameters.
                        Mytoast.show(mContext, money == null ? "加载账户信息失败" : "提现失败");
                        break;
                    case 1:
                        // Both commands answer with the balance, so after a withdrawal the shown
                        // balance is refreshed from the same field.
                        tvMoney.setText("" + MapUtil.getDouble(result.getData(), "money"));
                        if (money != null) {
                            // The amount is cleared only after a successful withdrawal, not after
                            // the balance query.
                            etMoney.setText("");
                            Mytoast.show(mContext, "提现成功");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.stop();
                Mytoast.show(mContext, "出错啦");
            }

            @Override
            public void onComplete() {
                // Stops the dialog again on completion, on top of the stops in onSuccess and
                // onError.
                LoadDialog.stop();
            }
        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
