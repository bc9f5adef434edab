/*
 * Shows an order's payment summary from values passed in the launching Intent, adds them into one
 * payable total, and shows the account balance read from locally stored user info. Listeners keep
 * the three checkboxes mutually exclusive. The confirm button, WX2, YuEPay and a 9000 status
 * arriving on mHandler each end the screen the same way. Each reuses the launching Intent as the
 * result, adds payWay and ok extras, sets result code 10000 and finishes, so the caller must test
 * for 10000 and read payWay. While the activity exists, its live instance is also published in a
 * static field.
 */
package com.eldaria.as_pdd.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.ailipay2.PayResult;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;

import java.util.List;
import java.util.Map;

public class Activity_OrderPay extends Activity {

    private static final String TAG = Activity_OrderPay.class.getName();
    Context mContext;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yun_price)
    TextView tvYunPrice;
    @BindView(R.id.tv_you_price)
    TextView tvYouPrice;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.weichat)
    ImageView weichat;
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.alipay)
    ImageView alipay;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.img1)
    Button img1;
    /**
     * Points at the most recent instance from onCreate until that instance's onDestroy, so it is
     * null whenever no such instance is alive.
     */
    public static Activity_OrderPay test_a;
    float o_money = 0;//物品总金额
    String o_code;//订单号
    int o_id;//订单id
    float o_ticket = 0; //优惠券抵消钱数；
    float o_cash = 0;//需要支付的钱
    float price = 0;//实际需要支付的
    /**
     * Filled by setInfo from the money entry of the stored user map.
     */
    float yu = 0; //账户余额
    private List<Map<String, Object>> list;
    private List<Integer> list2;
    @BindView(R.id.tv_yu)
    TextView tvYu;
    @BindView(R.id.tv_fa_price)
    TextView tvFaPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpay);
        mContext = this;
        ButterKnife.bind(this);
        test_a = this;
        Intent in = getIntent();
        o_code = in.getStringExtra("code");
        tvCode.setText(o_code);
        // Missing extras read as 0, so an absent order id yields 0 and absent amounts drop out of
        // the total.
        o_id = in.getIntExtra("o_id", 0);
        float money = in.getFloatExtra("money", 0);
        float yunPrice = in.getFloatExtra("yun", 0);
        float youPrice = in.getFloatExtra("you", 0);
        float faPrice = in.getFloatExtra("i_money", 0);
        float discount = in.getFloatExtra("o_discount", 0);
        tvFaPrice.setText(faPrice + "");
        tvPrice.setText(money + "");
        tvYunPrice.setText(yunPrice + "");
        // The coupon line displays the o_discount extra; the you extra is not displayed and only
        // enters the sum below.
        tvYouPrice.setText(discount + "");
        // Payable total is goods plus freight plus the i_money amount, minus the you and
        // o_discount deductions; for example 100 + 10 + 5 - 20 - 5 gives 90.
        price = money + yunPrice + faPrice - youPrice - discount;
        tvCash.setText(price+"");
        setInfo();
        // Checking any box clears the other two. Clearing fires their listeners with isChecked
        // false, which do nothing, so the calls do not cascade. Unchecking a box by hand leaves
        // none selected.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });
    }
    private void setInfo() {
        yu =MapUtil.getFloat(LocalDate.getUserInfo(this), "money");
        tvYu.setText("余额(" + getString(R.string.rmb) + yu + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still refers to this instance, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (test_a == this) {
            test_a = null;
        }
    }


    @OnClick({R.id.im_back, R.id.img1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img1:
                // The launching Intent is returned as the result, so the caller gets its original
                // extras back plus payWay 1 and ok 1. Here payWay is 1 whichever checkbox is
                // ticked.
                Intent i = getIntent();
                i.putExtra("payWay", 1);
                i.putExtra("ok", 1);
                setResult(10000, i);
                finish();
                break;
        }
    }

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * Ends the screen with result code 10000 and payWay 2 on the reused launching Intent.
     */
    public void WX2(){
        final Intent i = getIntent();
        i.putExtra("payWay", 2);
        i.putExtra("ok",1);
        setResult(10000,i);
        finish();
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted to it are
     * handled on the UI thread, where toasts and finish are allowed. Only messages whose what
     * equals SDK_PAY_FLAG are acted on.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be a Map<String, String>; any other object type fails the cast
                    // with ClassCastException.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(Activity_OrderPay.this,"支付成功",Toast.LENGTH_SHORT).show();
                        final Intent i = getIntent();
                        i.putExtra("payWay", 1);
                        i.putExtra("ok",1);
                        setResult(10000,i);
                        finish();
                    } else {
                        // On any other status the screen stays open and no result is set.
                        Toast.makeText(Activity_OrderPay.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Same result shape as the confirm button, with payWay 3.
     */
    public void YuEPay(){
        final Intent i = getIntent();
        i.putExtra("payWay", 3);
        i.putExtra("ok",1);
        setResult(10000,i);
        finish();
    }


}
