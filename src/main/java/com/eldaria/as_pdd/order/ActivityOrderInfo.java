/*
 * Shows the detail of one order. onCreate binds the views and calls init, which hides the content
 * block and requests the order by the "o_code" intent extra. orderInfo posts a getOrderDetail
 * command behind a loading dialog, and on a success flag hands the response data to setOrder.
 * setOrder fills the address, shop, payment, logistics and totals, picks a state label, and then
 * shows the content block. The goods list is drawn by the inner OrderGoodsAdapter, whose rows
 * reuse a Holder bound through ButterKnife.
 */
package com.eldaria.as_pdd.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityOrderInfo extends Activity {
    /**
     * Used for the network check, toasts, the loading dialog and Glide; it is set in onCreate
     * before init runs, so every use after that sees it.
     */
    Context mContext;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.im_shop)
    ImageView imShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.lv_goods)
    NoScrollListView lvGoods;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Filled by setOrder from the response, so they stay 0 until a load succeeds.
     */
    int o_id = 0;
    float o_pay_price = 0;
    float o_total_price = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up every
        // annotated id in the inflated layout and throws on a missing one.
        setContentView(R.layout.activity_order_info);
        ((App) getApplication()).activities.add(this);
        mContext = ActivityOrderInfo.this;
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // The content block stays hidden until setOrder reaches its last line, so a failed or
        // empty response leaves it hidden.
        ll1.setVisibility(View.GONE);
        // A missing extra gives null here, which orderInfo then sends as the text "null".
        orderInfo(getIntent().getStringExtra("o_code"));
    }


    /**
     * The binding class routes clicks on both the back icon and the shop row here; only the back
     * icon's id leads to an action, closing the activity.
     */
    @OnClick({R.id.im_back, R.id.ll_shop})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.im_back) {
            finish();
        }
    }

    void orderInfo(String o_code) {
        // Without a network the request is never sent and no dialog is shown, so the content block
        // stays hidden.
        if (!NetWorkStatus.isNetworkAvailable(mContext)) {
            Mytoast.show(mContext, "网络未连接");
            return;
        }
        Map<String, Object> hashmap = new HashMap<String, Object>(16);
        // Concatenating with "" turns the code into a String even when it is null.
        hashmap.put("o_code", "" + o_code);
        hashmap.put("cmd", "getOrderDetail");

        // The dialog is started before the post, and each callback path below stops it.
        LoadDialog.start(mContext);

        PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", hashmap, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> mapHttpResult) {
                LoadDialog.stop();
                // Only flag 1 reaches setOrder; 0, -1 and -2 each show a different toast, and any
                // other flag is ignored with no message.
                switch (mapHttpResult.getFlag()) {
                    case 0:
                        Mytoast.show(mContext, "暂无详情");
                        break;
                    case -1:
                        Mytoast.show(mContext, "网络错误-1");
                        break;
                    case -2:
                        Mytoast.show(mContext, "网络错误-2");
                        break;
                    case 1:
                        Map<String, Object> data = mapHttpResult.getData();
                        setOrder(data);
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
                LoadDialog.stop();
            }
        });
    }

    void setOrder(Map<String, Object> map) {
        // The response data must hold a "map" entry. Without it the next line throws, and without
        // a "productList" the adapter throws when the list asks for its count. A value of another
        // type fails the cast.
        Map<String, Object> information = (Map<String, Object>) map.get("map");
        List<Map<String, Object>> lists = (List<Map<String, Object>>) information.get("productList");
        lvGoods.setAdapter(new OrderGoodsAdapter(lists));

        String o_code = MapUtil.getString(information, "o_code");
        String o_date = MapUtil.getString(information, "o_date");
        int o_state = MapUtil.getInt(information, "o_state");
        int o_delivery_state = MapUtil.getInt(information, "o_delivery_state");
        int o_pay_state = MapUtil.getInt(information, "o_pay_state");
        int o_appraise_state = MapUtil.getInt(information, "o_appraise_state");
        int o_back_state = MapUtil.getInt(information, "o_back_state");
        // o_id, o_total_price and o_pay_price are stored in the fields; the other values are
        // locals that live only for this call.
        o_id = MapUtil.getInt(information, "o_id");
        int o_pay_type = MapUtil.getInt(information, "o_pay_type");
        String o_pay_time = MapUtil.getString(information, "o_pay_time");
        String o_delivery_code = MapUtil.getString(information, "o_delivery_code");
        String o_delivery_type = MapUtil.getString(information, "o_delivery_type");
        float o_yunfei = MapUtil.getFloat(information, "o_yunfei");
        float o_discount = MapUtil.getFloat(information, "o_discount");
        o_total_price = MapUtil.getFloat(information, "o_total_price");
        o_pay_price = MapUtil.getFloat(information, "o_pay_price");
        String o_linkman = MapUtil.getString(information, "o_linkman");
        String o_linkphone = MapUtil.getString(information, "o_linkphone");
        String o_address = MapUtil.getString(information, "o_address");
        int a_id = MapUtil.getInt(information, "a_id");
        String a_name = MapUtil.getString(information, "a_name");
        String a_logo = MapUtil.getString(information, "a_logo");

        tvCode.setText(o_code);
        tvTime.setText(o_date);
        tvAddress.setText(o_address);
        tvName.setText(o_linkman);
        tvPhone.setText(o_linkphone);
        tvShopName.setText(a_name);
        // Built as type, label and code; for example, type "X" and code "123" give "X 单号:123".
        tvLogistics.setText(o_delivery_type + " 单号:" + o_delivery_code);
        // Pay types 1 and 2 map to two fixed labels; any other value blanks the field.
        if (o_pay_type == 1) {
            tvPayType.setText("支付宝");
        } else if (o_pay_type == 2) {
            tvPayType.setText("微信");
        } else {
            tvPayType.setText("");
        }
        // Concatenating with "" uses Java's default float text, so 12.5f shows as "12.5" and 10f
        // as "10.0".
        tvGoodsSum.setText("" + o_total_price);
        tvRealPay.setText("" + o_pay_price);
        tvYun.setText("" + o_yunfei);

        // The checks are separate ifs, but their conditions never overlap, so at most one label is
        // set. A combination that none matches, such as o_state 1 with o_pay_state 0, keeps
        // whatever text tvState already had.
        if (o_state == 0 && o_pay_state == 0) {
            tvState.setText("待支付");
            // Sections are only ever hidden here, never shown again; setOrder runs once per
            // onCreate, so none of them starts out hidden.
            llPay.setVisibility(View.GONE);
            llLogistics.setVisibility(View.GONE);
        }
        if (o_state == 0 && o_pay_state == 1 && o_delivery_state == 0) {
            tvState.setText("待发货");
            llLogistics.setVisibility(View.GONE);
        }
        if (o_state == 0 && o_pay_state == 1 && o_delivery_state == 1) {
            tvState.setText("待收货");
        }
        if (o_state == 1 && o_pay_state == 1) {
            tvState.setText("已完成");
        }
        if (o_state == -1) {
            tvState.setText("订单已取消");
            llPay.setVisibility(View.GONE);
            llLogistics.setVisibility(View.GONE);
        }
        if (o_state == -2) {
            // With o_state -2, a back state of 0 gets the refund-pending label and any other back
            // state gets the cancelled label.
            if (o_back_state == 0) {
                tvState.setText("申请退款中");
            } else {
                tvState.setText("订单已取消");
            }

            llPay.setVisibility(View.GONE);
            llLogistics.setVisibility(View.GONE);
        }
        // Revealing the block last means it stays hidden if an earlier line throws, so a
        // half-filled screen is never shown.
        ll1.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter over the raw product maps from the response; its row count is the size of that list.
     */
    class OrderGoodsAdapter extends BaseAdapter {

        List<Map<String, Object>> list;

        public OrderGoodsAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {

            // A fresh row is inflated and gets a new Holder stored as its tag, while a recycled
            // row reuses its tag, so view lookup happens once per row view.
            Holder holder = null;
            if (convertview == null) {
                convertview = getLayoutInflater().inflate(R.layout.item_sure_order, parent, false);
                holder = new Holder(convertview);
                convertview.setTag(holder);
            } else {
                holder = (Holder) convertview.getTag();
            }

            Map<String, Object> goods = list.get(position);
            String p_name = MapUtil.getString(goods, "p_name");
            String p_logo = MapUtil.getString(goods, "p_logo");
            String sp1 = MapUtil.getString(goods, "sp1");
            String sp2 = MapUtil.getString(goods, "sp2");
            String sp3 = MapUtil.getString(goods, "sp3");
            String sp4 = MapUtil.getString(goods, "sp4");
            String sp5 = MapUtil.getString(goods, "sp5");
            String sp6 = MapUtil.getString(goods, "sp6");
            // Each non-empty spec part is kept with a trailing comma, and empty or null parts are
            // dropped; for example, sp1 "Red", sp2 "" and sp3 "XL" give "Red,XL,".
            String spec = ((sp1 == null || TextUtils.isEmpty(sp1)) ? "" : sp1 + ",") +
                    ((sp2 == null || TextUtils.isEmpty(sp2)) ? "" : sp2 + ",") +
                    ((sp3 == null || TextUtils.isEmpty(sp3)) ? "" : sp3 + ",") +
                    ((sp4 == null || TextUtils.isEmpty(sp4)) ? "" : sp4 + ",") +
                    ((sp5 == null || TextUtils.isEmpty(sp5)) ? "" : sp5 + ",") +
                    ((sp6 == null || TextUtils.isEmpty(sp6)) ? "" : sp6 + ",");
            // d_price1 is the price shown in the row and d_amount the quantity.
            Float d_price = MapUtil.getFloat(goods, "d_price1");
            int d_amount = MapUtil.getInt(goods, "d_amount");
            float ap_freight = MapUtil.getFloat(goods, "ap_freight");

            holder.tvTitle.setText(p_name);
            // Strike-through and anti-alias flags are set on both older price views; only
            // tvPriceNew receives text here.
            holder.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPriceNew.setText("" + d_price);
            holder.tvSpec.setText(spec);
            holder.tvNum.setText("" + d_amount);

            // The logo path is appended to a fixed base address. Glide shows no_pic while loading,
            // and a new into() on a recycled row's ImageView replaces that view's earlier request.
            String pic = "https://shop.example/" + p_logo;
            Glide.with(mContext).load(pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.imPic);

            return convertview;
        }

        /**
         * Per-row view cache whose fields are filled by the generated Holder binding class when
         * the constructor binds it to the row view.
         */
        class Holder {
            @BindView(R.id.im_pic)
            ImageView imPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_spec)
            TextView tvSpec;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_price_old)
            TextView tvPriceOld;
            @BindView(R.id.tv_price_new)
            TextView tvPriceNew;
            @BindView(R.id.tv_num)
            TextView tvNum;

            Holder(View view) {
                // ButterKnife finds the Holder binding class by name and fills the fields from
                // this row view; the returned Unbinder is discarded.
                ButterKnife.bind(this, view);
            }
        }
    }

}
