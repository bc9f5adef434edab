/*
 * Shows an order-confirmation screen for shop orders passed in as JSON, then posts the whole order
 * list to the server. Before that, the user can choose a delivery address, edit per-shop notes,
 * and toggle points, invoice and payment ticks. init fills orderInfo with the member id and
 * address and fills orderList; later steps change both. onActivityResult replaces the address, the
 * note dialog writes o_note into a shop map, and sureOrder copies orderInfo into every shop map
 * before serializing. The running total lives only as the text of tvTotalPrice, which each toggle
 * parses, changes and writes back. OrdersList renders one row per shop, and each row nests a
 * GoodsInOrderList.
 */
package com.eldaria.as_pdd.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.address.ActivityAddress;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.ConvertUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySureOrder extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.nslv)
    NoScrollListView nslv;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.iv_points)
    ImageView ivPoints;
    @BindView(R.id.tv_points_price)
    TextView tvPointsPrice;
    @BindView(R.id.tv_points_remain)
    TextView tvPointsRemain;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Set to this activity in onCreate and used as the context for Glide, toasts, dialogs,
     * inflation and intents.
     */
    Context mContext;
    /**
     * Holds mem_id, o_linkman, o_linkphone and o_address; the submit check reads o_address from
     * here, not from the labels.
     */
    Map<String, Object> orderInfo;
    /**
     * One map per shop order, parsed from the intent, with orderDetailsList, shop fields and
     * o_note; these same maps are later serialized as orderListJson.
     */
    List<Map<String, Object>> orderList;

    float money;
    float score;
    float moneySum;
    float o_discount;
    float basic_freight;
    float add_freight;
    float order_percent;
    float score_percent;
    float o_score;
    float o_yunfei;
    @BindView(R.id.iv_wechart)
    ImageView ivWechart;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_union)
    ImageView ivUnion;
    /**
     * Flipped on each tap of the points and invoice ticks; the new value decides whether the
     * amount is subtracted from or added to the shown total.
     */
    boolean clickPoints = false;
    boolean clickBill = false;
    /**
     * Payment ticks start on this option; clickAlipay, clickWx and clickBanlance are kept so that
     * at most one is true.
     */
    boolean clickAlipay = true;
    boolean clickWx = false;
    boolean clickBanlance = false;
    float oScore;
    float billPrice;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.tv_bill_name)
    TextView tvBillName;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    float invoice_money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Binding has to come after setContentView, which creates the views, and before init,
        // which writes to them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, focus, including touch-mode focus, is pulled onto the
        // address row.
        llAddress.setFocusable(true);
        llAddress.setFocusableInTouchMode(true);
        llAddress.requestFocus();
        llAddress.requestFocusFromTouch();
    }

    void init() {
        orderInfo = new HashMap<>(16);
        // mem_id is stored as a string; sureOrder reads it back with MapUtil.getInt when copying
        // it into each shop map.
        orderInfo.put("mem_id", LocalDate.getUserID(mContext) + "");

        // The saved default address is a JSON object string. An empty value means none is saved,
        // which shows ll3 instead of ll1 and ll2 and leaves o_address unset.
        String address = (String) SPUtils.get(mContext, "default_address", "");


        if (address != null && address.length() > 0) {
            Map<String, Object> default_address = new Gson().fromJson(address, new TypeToken<Map<String, Object>>() {
            }.getType());

            String a_linkman = MapUtil.getString(default_address, "a_linkman");
            String a_phone = MapUtil.getString(default_address, "a_phone");
            String a_label = MapUtil.getString(default_address, "a_detailed");
            String a_address = MapUtil.getString(default_address, "a_address");
            // Values of length 0 or 1 count as missing, so a one-character name shows a blank just
            // like an empty one.
            if (a_linkman.length() > 1) {
                tvName.setText(a_linkman);
            } else {
                tvName.setText(" ");
            }

            if (a_phone.length() > 1) {
                tvPhone.setText(a_phone);
            } else {
                tvPhone.setText(" ");
            }

            if (a_address.length() > 1) {
                tvAddress.setText(a_address + " " + a_label);
            } else {
                tvAddress.setText("请选择收货地址");
            }

            // orderInfo receives the raw strings whatever those checks decided, so o_address holds
            // at least the joining space once a saved address exists.
            orderInfo.put("o_linkman", a_linkman);
            orderInfo.put("o_linkphone", a_phone);
            orderInfo.put("o_address", a_address + " " + a_label);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);

        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
        }


        orderList = new ArrayList<>();

        String orderlist = getIntent().getStringExtra("orderList");

        // Replaces the empty list created above with the one parsed from the orderList extra; Gson
        // reads JSON numbers in these untyped maps as Double.
        orderList = new Gson().fromJson(orderlist, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        nslv.setAdapter(new OrdersList());
        // The starting total comes from the moneySum float extra, or 0 if it is absent; from then
        // on the label text is the only store of the total.
        tvTotalPrice.setText(getIntent().getFloatExtra("moneySum", 0f) + "");
    }

    @OnClick({R.id.iv_back, R.id.ll_address, R.id.tv_sure, R.id.iv_points, R.id.iv_alipay, R.id.iv_wechart, R.id.iv_union, R.id.iv_bill, 2131230969})
    public void onViewClicked(View view) {
        Map<String, Object> shop = (Map<String, Object>) orderList.get(0).get("map");
        // Every branch starts from the total as currently displayed. For example, the text "58.0"
        // parses to 58.0f; 0f is the fallback passed to ConvertUtil.
        float totalPrice = ConvertUtil.convertToFloat(tvTotalPrice.getText().toString().trim(), 0f);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
                // Request code 1 is matched in onActivityResult, which fills in the address on
                // RESULT_OK.
                startActivityForResult(new Intent(mContext, ActivityAddress.class).putExtra("tab", 1), 1);

                break;
            case R.id.tv_sure:
                String address = (String) orderInfo.get("o_address");

                // Only a null or empty o_address blocks submission; init and onActivityResult are
                // what set it.
                if (address == null || address.length() < 1) {
                    Mytoast.show(mContext, "请选择地址");
                    return;
                }
                sureOrder();
                break;
            case R.id.iv_points:
                // Ticking subtracts o_discount and unticking adds it back, so two taps return the
                // total to its start while o_discount stays the same.
                if (clickPoints) {
                    clickPoints = false;
                } else {
                    clickPoints = true;
                }
                if (clickPoints) {
                    Glide.with(mContext).load(R.drawable.tick).into(ivPoints);
                    tvTotalPrice.setText(totalPrice - o_discount + "");
                } else {
                    Glide.with(mContext).load(R.drawable.tick1).into(ivPoints);
                    tvTotalPrice.setText(totalPrice + o_discount + "");
                }
                break;

            case R.id.iv_bill:
                try {

                    if (clickBill) {
                        clickBill = false;
                    } else {
                        clickBill = true;
                    }
                    if (clickBill) {
                        Glide.with(mContext).load(R.drawable.tick).into(ivBill);
                        llBill.setVisibility(View.VISIBLE);
                        // Ticking adds billPrice and shows the invoice details; unticking
                        // subtracts it again. With a shown total of 58.0 and a billPrice of 5,
                        // ticking shows 63.0, and unticking parses 63.0 back to 58.0.
                        float money=totalPrice+billPrice;
                        Log.e("ss",""+money);
                        tvTotalPrice.setText(money+"");
                    } else {
                        Glide.with(mContext).load(R.drawable.tick1).into(ivBill);
                        llBill.setVisibility(View.GONE);
                        float money=totalPrice-billPrice;
                        Log.e("ss",""+money);
                        tvTotalPrice.setText(money + "");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.iv_alipay:
                //支付宝支付
                if (clickAlipay) {
                    clickAlipay = false;
                } else {
                    clickAlipay = true;
                }

                // Selecting one payment option clears the other two ticks and flags. Deselecting
                // leaves all three off, so zero or one option is selected at a time.
                if (clickAlipay) {
                    Glide.with(mContext).load(R.drawable.tick).into(ivAlipay);
                    Glide.with(mContext).load(R.drawable.tick1).into(ivWechart);
                    Glide.with(mContext).load(R.drawable.tick1).into(ivUnion);
                    clickWx = false;
                    clickBanlance = false;

                } else {
                    Glide.with(mContext).load(R.drawable.tick1).into(ivAlipay);
                }
                break;
            case R.id.iv_wechart:
                //微信支付
                if (clickWx) {
                    clickWx = false;
                } else {
                    clickWx = true;
                }

                // Same exclusive selection as the option above, applied to this option.
                if (clickWx) {
                    Glide.with(mContext).load(R.drawable.tick).into(ivWechart);
                    Glide.with(mContext).load(R.drawable.tick1).into(ivAlipay);
                    Glide.with(mContext).load(R.drawable.tick1).into(ivUnion);
                    clickAlipay = false;
                    clickBanlance = false;


                } else {
                    Glide.with(mContext).load(R.drawable.tick1).into(ivWechart);
                }
                break;
            case R.id.iv_union:
                if (clickBanlance) {
                    clickBanlance = false;
                } else {
                    clickBanlance = true;
                }

                // Same exclusive selection again, for the third option.
                if (clickBanlance) {
                    Glide.with(mContext).load(R.drawable.tick).into(ivUnion);
                    Glide.with(mContext).load(R.drawable.tick1).into(ivWechart);
                    Glide.with(mContext).load(R.drawable.tick1).into(ivAlipay);
                    clickAlipay = false;
                    clickWx = false;

                } else {
                    Glide.with(mContext).load(R.drawable.tick1).into(ivUnion);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker returns name, phone, region and detail. Both the labels and orderInfo
        // are updated, so the next submit sends the new address.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            String address_name = data.getStringExtra("address_name");
            String address_phone = data.getStringExtra("address_phone");
            String address_detail = data.getStringExtra("address_detail");
            String a_address = data.getStringExtra("a_address");
            int address_id = data.getIntExtra("address_id", 0);
            tvName.setText(address_name);
            tvPhone.setText(address_phone);
            tvAddress.setText(a_address + " " + address_detail);
            orderInfo.put("o_linkman", address_name);
            orderInfo.put("o_linkphone", address_phone);
            orderInfo.put("o_address", a_address + " " + address_detail);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
        }
        // Request code 2 carries the invoice title, number and content into the invoice labels and
        // stores the returned id in i_id.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String i_title = data.getStringExtra("i_title");
            String i_num = data.getStringExtra("i_num");
            String i_content = data.getStringExtra("i_content");
            i_id = data.getIntExtra("i_id", 0);
            tvBillName.setText(i_title);
            tvBillNumber.setText(i_num);
            tvContent.setText(i_content);
        }
    }

    int i_id = 0;

    void sureOrder() {
        try {
            // If the connectivity check itself throws, the exception is only printed and
            // submission carries on.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>(16);


        // Copies the member and address fields from orderInfo into every shop map in place. Each
        // serialized shop order then carries them together with any o_note set through the note
        // dialog.
        for (int i = 0; i < orderList.size(); i++) {
            Map<String, Object> stringObjectMap = orderList.get(i);
            Map<String, String> map2 = new HashMap<>();
            stringObjectMap.put("mem_id", MapUtil.getInt(orderInfo, "mem_id"));
            stringObjectMap.put("o_linkman", MapUtil.getString(orderInfo, "o_linkman"));
            stringObjectMap.put("o_linkphone", MapUtil.getString(orderInfo, "o_linkphone"));
            stringObjectMap.put("o_address", MapUtil.getString(orderInfo, "o_address"));
            orderList.set(i, stringObjectMap);
        }


        // The request sends the command name, the full order list as JSON, and a ticket id and
        // ticket amount that are both 0.
        map.put("cmd", "createOrder");
        map.put("orderListJson", new Gson().toJson(orderList));
        map.put("ticket_id", "0");
        map.put("ticket_money", "0");


        // The loading dialog opened here is closed in onSuccess, onError and onComplete.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                    LoadDialog.stop();
                    Log.e("data1", httpResult.toString());
                    int flag = httpResult.getFlag();
                    // Flag values map to toasts: -2 and -1 are network errors, 0 is a failed
                    // order, -3 is out of stock, and 1 is success, which also closes the screen.
                    // Any other flag shows nothing.
                    switch (flag) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "下单失败");
                            break;
                        case 1:
                            try {
                                Mytoast.show(mContext, "订单创建成功");
                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -3:
                            Mytoast.show(mContext, "商品库存不足");
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * One row per shop order in orderList; rows are recycled through the view tag, which holds the
     * ButterKnife holder.
     */
    class OrdersList extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int i) {
            // Items are not exposed through the adapter; getView reads orderList by position
            // directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            OrdersList.Holder holder = null;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_shop, viewGroup, false);
                holder = new OrdersList.Holder(view);
                view.setTag(holder);
            } else {
                holder = (OrdersList.Holder) view.getTag();
            }
            try {

                Map<String, Object> stringObjectMap = orderList.get(position);
                // Each shop map carries its goods under orderDetailsList. A new GoodsInOrderList
                // is built on every bind, so recycled rows show the current shop's goods.
                List<Map<String, Object>> orderDetailsList = (List<Map<String, Object>>) stringObjectMap.get("orderDetailsList");
                String shop_name = MapUtil.getString(stringObjectMap, "shop_name");
                String shop_logo = MapUtil.getString(stringObjectMap, "shop_logo");
                String o_note = MapUtil.getString(stringObjectMap, "o_note");
                holder.tvShopName.setText(shop_name);
                Glide.with(mContext).load(R.drawable.shop).into(holder.ivLogo);
                holder.nslv.setAdapter(new GoodsInOrderList(orderDetailsList));
                if (o_note == null) {
                    o_note = "";
                }
                holder.tvNote.setText(o_note);
                float o_total_price = MapUtil.getFloat(stringObjectMap, "o_total_price");
                float o_freight_price = MapUtil.getFloat(stringObjectMap, "o_freight_price");
                holder.tvYun.setText(o_freight_price + "");
                // Worked example of the rounding below: 10.5 + 2.333 = 12.833, times 100 is
                // 1283.3, Math.round gives 1283, and dividing by 100 gives 12.83.
                float sum = o_total_price + o_freight_price;

                // round to two decimal places
                sum = Math.round(sum * 100) / 100.0F;
                holder.tvMoneyNum.setText(sum + "");

                holder.tvYun.setText(o_freight_price + "");
                // Shows the number of goods lines for this shop, not the sum of their amounts.
                holder.tvNum.setText(orderDetailsList.size() + "");
                // The listener is recreated on each bind, so the captured position matches the row
                // currently shown.
                holder.tvNote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        View view1 = getLayoutInflater().inflate(R.layout.view_edit, null);
                        EditText ed_note = view1.findViewById(R.id.ed_note);
                        LinearLayout ll_cancel = view1.findViewById(R.id.ll_cancel);
                        LinearLayout ll_sure = view1.findViewById(R.id.ll_sure);
                        builder.setView(view1);
                        builder.setCancelable(false);
                        final AlertDialog alertDialog = builder.show();
                        ll_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        ll_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming stores the trimmed text as the shop's o_note.
                                // notifyDataSetChanged rebinds the rows so tvNote shows it, and
                                // sureOrder later serializes it with the order.
                                String note = ed_note.getText().toString().trim();
                                Map<String, Object> stringObjectMap = orderList.get(position);
                                stringObjectMap.put("o_note", note);
                                orderList.set(position, stringObjectMap);
                                notifyDataSetChanged();
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Its fields are filled by ActivitySureOrder$OrdersList$Holder_ViewBinding when the
         * constructor calls ButterKnife.bind.
         */
        class Holder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_shop_name)
            TextView tvShopName;
            @BindView(R.id.nslv)
            NoScrollListView nslv;
            @BindView(R.id.tv_rmb)
            TextView tvRmb;
            @BindView(R.id.tv_yun)
            TextView tvYun;
            @BindView(R.id.tv_note)
            TextView tvNote;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_money_num)
            TextView tvMoneyNum;


            Holder(View view) {
                ButterKnife.bind(this, view);
            }


        }

    }

    /**
     * Lists one shop's goods lines, given as that shop map's orderDetailsList.
     */
    class GoodsInOrderList extends BaseAdapter {

        List<Map<String, Object>> list;

        public GoodsInOrderList(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder = null;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_sure_order, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            Map<String, Object> stringObjectMap = list.get(position);
            String goodsName = MapUtil.getString(stringObjectMap, "goodsName");
            String goodsPic = MapUtil.getString(stringObjectMap, "goodsPic");
            String p_spec = MapUtil.getString(stringObjectMap, "p_spec");
            Float d_price1 = MapUtil.getFloat(stringObjectMap, "d_price1");
            int d_amount = MapUtil.getInt(stringObjectMap, "d_amount");
            float ap_freight = MapUtil.getFloat(stringObjectMap, "ap_freight");
            holder.tvTitle.setText(goodsName);
            // tvPrice and tvPriceOld are drawn struck through; tvPriceNew shows d_price1, and
            // tvNum shows d_amount as the quantity.
            holder.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPriceNew.setText(d_price1 + "");
            holder.tvSpec.setText(p_spec);
            holder.tvNum.setText(d_amount + "");
            // goodsPic is a path relative to the same server base used for the order request; the
            // no_pic placeholder shows while the image loads.
            Glide.with(mContext).load("https://pdd.shop.example/" + goodsPic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.imPic);
            return view;
        }

        /**
         * Its fields are filled by ActivitySureOrder$GoodsInOrderList$Holder_ViewBinding when the
         * constructor calls ButterKnife.bind.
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
                ButterKnife.bind(this, view);
            }


        }
    }
}
