/*
 * Shows the signed-in member's orders for one status tab, paged by pull-to-refresh and load-more,
 * and runs the actions an order's state allows. orderList posts the current type and page to the
 * order API. Page 1 replaces the shared orderList and rebinds a fresh OrderAdapter, while later
 * pages append and notify. OrderAdapter draws each order with a nested GoodsAdapter for its
 * products and chooses which buttons to show from the state fields. Pay, cancel, refund, remind
 * and confirm each post one command and reload page 1 on success. onActivityResult ties the pay
 * and evaluation screens back into that flow.
 */
package com.eldaria.as_pdd.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityOrder extends Activity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;

    /**
     * The activity itself, used as the context for toasts, dialogs, network checks, Glide and the
     * request helpers.
     */
    Context mContext;
    /**
     * Status filter sent to the server as "type". Tabs 1 to 5 set 0, 1, 2, 3 and 7, and init maps
     * the same codes back to tabs.
     */
    int type = 0;
    /**
     * One-based page number. Load-more raises it before requesting, and every failure path lowers
     * it again, so it ends on the last page that actually loaded.
     */
    int page = 1;
    /**
     * Rows shown by OrderAdapter, which reads this field directly. Reassigning it is how a page-1
     * response replaces the list, and addAll is how later pages extend it.
     */
    List<Map<String, Object>> orderList;
    OrderAdapter orderAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Binding must come before init, because init and topChange use swipeTarget and the tab
        // views.
        ButterKnife.bind(this);
        init();
        listeners();
    }

    /**
     * An empty list and adapter are attached before any request, so getCount works while the first
     * load is in flight. The "type" extra picks both the filter and the highlighted tab: for
     * example, 7 highlights tab 5. A value outside 0 to 3 and 7 highlights no tab but is still
     * sent as the filter.
     */
    void init() {
        orderList = new ArrayList<>();
        orderAdapter = new OrderAdapter();
        swipeTarget.setAdapter(orderAdapter);


        type = 0;
        type = getIntent().getIntExtra("type", 0);
        if (type == 0)
            topChange(1);
        if (type == 1)
            topChange(2);
        if (type == 2)
            topChange(3);
        if (type == 3)
            topChange(4);
        if (type == 7)
            topChange(5);
        // First load, with page still at its initial 1, so the response replaces the empty list.
        orderList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();

    }

    @OnClick({R.id.im_back, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                break;
            case R.id.tv_1:
                topChange(1);
                type = 0;
                page = 1;
                orderList();
                break;
            case R.id.tv_2:
                topChange(2);
                type = 1;
                page = 1;
                orderList();
                break;
            case R.id.tv_3:
                topChange(3);
                type = 2;
                page = 1;
                orderList();
                break;
            case R.id.tv_4:
                topChange(4);
                type = 3;
                page = 1;
                orderList();
                break;
            case R.id.tv_5:
                topChange(5);
                type = 7;
                page = 1;
                orderList();
                break;
        }
    }

    //顶部切换
    void topChange(int tab) {
        tv1.setTextColor(getResources().getColor(R.color.black));
        tv2.setTextColor(getResources().getColor(R.color.black));
        tv3.setTextColor(getResources().getColor(R.color.black));
        tv4.setTextColor(getResources().getColor(R.color.black));
        tv5.setTextColor(getResources().getColor(R.color.black));
        view1.setBackgroundColor(getResources().getColor(R.color.white));
        view2.setBackgroundColor(getResources().getColor(R.color.white));
        view3.setBackgroundColor(getResources().getColor(R.color.white));
        view4.setBackgroundColor(getResources().getColor(R.color.white));
        view5.setBackgroundColor(getResources().getColor(R.color.white));
        switch (tab) {
            case 1:
                tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                view1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                view2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tv3.setTextColor(getResources().getColor(R.color.colorPrimary));
                view3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
                tv4.setTextColor(getResources().getColor(R.color.colorPrimary));
                view4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 5:
                tv5.setTextColor(getResources().getColor(R.color.colorPrimary));
                view5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Pull-to-refresh restarts from page 1. Load-more asks for the next page by raising page
     * first, and orderList's failure paths undo that increment.
     */
    void listeners() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                orderList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, page 2 becomes 3 and page 3 is requested. If the server answers
                // flag 0 or an error, page drops back to 2.
                page++;
                orderList();
            }
        });
    }

    /**
     * Closes the loading dialog and ends both swipe animations. It is called on every outcome of
     * orderList, and the try keeps a failure here from escaping the request callbacks.
     */
    void stop() {
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //订单列表 start
    void orderList() {
        if (!NetWorkStatus.isNetworkAvailable(mContext)) {
            Mytoast.show(mContext, "网络未连接");
            // Only a load-more can have raised page above 1, so the rollback is skipped on page 1.
            // For example, page 3 returns to 2.
            if (page > 1) page--;
            stop();
            return;
        }
        Map<String, String> list = new HashMap<>(16);
        list.put("type", "" + type);
        list.put("cmd", "orderList");
        list.put("page", "" + page);
        list.put("mem_id", "" + LocalDate.getUserID(mContext));
        // The dialog opened here is closed by stop(), which onComplete, onError and onSuccess all
        // call.
        LoadDialog.start(mContext);
        String baseUrl = "https://shop.example/";
        String path = "api/orderApi.php";
        PostUtil.PostWithMapBack(baseUrl, path, list, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                stop();
            }

            @Override
            public void onError(Throwable e) {
                stop();
                Mytoast.show(mContext, "网络错误,请稍候重试");
                if (page > 1) page--;
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> result) {
                stop();
                // Flags -1 and -2 are errors that roll back the page. Flag 0 means no orders. Flag
                // 1 carries the rows under data "list".
                switch (result.getFlag()) {
                    case -1:
                        Mytoast.show(mContext, "网络错误-1");
                        if (page > 1) page--;
                        break;
                    case -2:
                        Mytoast.show(mContext, "网络错误-2");
                        if (page > 1) page--;
                        break;
                    case 0:
                        // With no orders on page 1 the list is emptied and a new adapter set, so
                        // the ListView shows nothing. On a later page, the "reached the bottom"
                        // toast appears and the page goes back one.
                        if (page == 1) {
                            orderList = new ArrayList<>();
                            swipeTarget.setAdapter(new OrderAdapter());
                        } else {
                            Mytoast.show(mContext, "已经到底了");
                            // No guard is needed here, because this branch runs only when page is
                            // above 1.
                            page--;
                        }
                        break;
                    case 1:
                        Map<String, Object> data = result.getData();
                        // The cast is unchecked, so the response must hold a list of maps under
                        // "list".
                        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("list");
                        // Page 1 replaces the list and sets a new adapter, which resets the list
                        // view. A later page appends to the existing list and notifies the current
                        // adapter, so the rows already shown stay in place.
                        if (page == 1) {
                            orderList = list;
                            orderAdapter = new OrderAdapter();
                            swipeTarget.setAdapter(orderAdapter);
                        } else if (page > 1) {
                            orderList.addAll(list);
                            orderAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * One row per order map in the activity's orderList. getCount reads that field live, so it
     * follows every replacement or append made by orderList.
     */
    class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orderList.size();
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
            OrderAdapter.Holder holder;
            // A new row is inflated and its holder stored in the tag. A recycled row recovers its
            // holder from the tag, so every text, visibility and listener below is set again for
            // each position.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_order, viewGroup, false);
                holder = new Holder(view);

                view.setTag(holder);
            } else {
                holder = (OrderAdapter.Holder) view.getTag();
            }

            Map<String, Object> map = orderList.get(position);
            // Each order carries its own product rows, which feed both the quantity total and the
            // nested goods list.
            List<Map<String, Object>> productList = (List<Map<String, Object>>) map.get("productList");
            // Same map as map. It is serialized whole to JSON as the "orderInfo" extra for the
            // evaluation screen.
            Map<String, Object> shopCarBean = orderList.get(position);
            final int o_id = MapUtil.getInt(map, "o_id");//订单id
            final int state = MapUtil.getInt(map, "o_state");//订单状态 -1：取消 -2：退款
            final int deliveryState = MapUtil.getInt(map, "o_delivery_state");//0代表待发货 1代表待收货
            final int o_pay_state = MapUtil.getInt(map, "o_pay_state");//0：未支付 1：已支付
            final int backState = MapUtil.getInt(map, "o_back_state");//退款状态 0：申请中 1：已退款
            final int appraiseState = MapUtil.getInt(map, "o_appraise_state");
            int a_id = MapUtil.getInt(map, "a_id");
            int o_pay_type = MapUtil.getInt(map, "o_pay_type");
            float o_pay_price = MapUtil.getFloat(map, "o_pay_price");
            final float o_total_price = MapUtil.getFloat(map, "o_total_price");//订单总额
            final float o_yunfei = MapUtil.getFloat(map, "o_yunfei");//运费
            final String o_code = MapUtil.getString(map, "o_code");
            String shop_name = MapUtil.getString(map, "shop_name");//店铺名

            holder.tvShopName.setText(shop_name);
            holder.tvMoney.setText(o_total_price + "");
            // Sums d_amount over the products. For example, amounts 2 and 3 show 5.
            int num = 0;
            for (int i = 0; i < productList.size(); i++) {
                num += MapUtil.getInt(productList.get(i), "d_amount");
            }
            holder.tvNum.setText("" + num);
            holder.tvYun.setText(o_yunfei + "");
            // A new GoodsAdapter is made on every bind, so the nested list always shows this
            // order's products even in a recycled row.
            GoodsAdapter adapter = new GoodsAdapter(productList);
            holder.lv.setAdapter(adapter);
            // State table. A state of -1 is cancelled, with no buttons. A state of -2 is a refund,
            // labelled by backState, with no buttons. A state of 0 that is unpaid shows pay and
            // cancel. A state of 0 that is paid but not shipped shows cancel and remind. A state
            // of 0 that is paid and shipped shows confirm. A state of 1 that is paid shows
            // evaluate. The conditions are mutually exclusive, so at most one branch sets this
            // row.
            if (state == -1) {
                holder.tvState.setText("交易已取消");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            } else if (state == -2) {
                if (backState == 0)
                    holder.tvState.setText("退款申请中");
                else if (backState == 1)
                    holder.tvState.setText("已退款");


                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            }
            if (state == 0 && o_pay_state == 0) {
                holder.tvState.setText("待付款");
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            }
            if (state == 0 && o_pay_state == 1 && deliveryState == 0) {
                holder.tvState.setText("待发货");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.VISIBLE);
            }
            if (state == 0 && o_pay_state == 1 && deliveryState == 1) {
                holder.tvState.setText("待收货");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.VISIBLE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            }
            if (state == 1 && o_pay_state == 1) {
                holder.tvState.setText("已确认");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.VISIBLE);
                holder.tvRemind.setVisibility(View.GONE);
            }
            // The listeners are replaced on every bind so they capture this position's final
            // locals, such as o_id, o_code and the prices, not those of the order the recycled
            // view showed before.
            holder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the pay screen with the order code, id, total and freight, plus a
                    // "you" amount of 0. onActivityResult handles its answer by resultCode 10000,
                    // not by this request code 1.
                    Intent intent = new Intent(mContext, Activity_OrderPay.class);
                    intent.putExtra("code", o_code);
                    intent.putExtra("o_id", o_id);
                    intent.putExtra("money", o_total_price);
                    intent.putExtra("yun", o_yunfei);
                    intent.putExtra("you", 0f);
                    startActivityForResult(intent, 1);

                }
            });
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel is shown only for unpaid orders and paid, unshipped ones. Unpaid
                    // orders are cancelled outright through cancelOrder, while paid ones start a
                    // refund request through cancelOrderBack. Both paths ask for confirmation
                    // first, and the negative button only dismisses the dialog.
                    if (o_pay_state == 0) {
                        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(mContext);
                        customizeDialog.setMessage("取消此订单?");
                        customizeDialog.setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        cancelOrder(o_id);
                                    }
                                });
                        customizeDialog.setNegativeButton("点错了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        customizeDialog.show();

                    } else {
                        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(mContext);
                        customizeDialog.setMessage("是否申请退款");
                        customizeDialog.setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        cancelOrderBack(o_id);
                                    }
                                });
                        customizeDialog.setNegativeButton("点错了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        customizeDialog.show();
                    }
                }
            });
            // Remind is shown only for paid, unshipped orders, and sends a reminder for this o_id
            // after the user confirms.
            holder.tvRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder customizeDialog = new AlertDialog.Builder(mContext);
                    customizeDialog.setMessage("是否发起提醒");
                    customizeDialog.setPositiveButton("是",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    orderRemind(o_id);
                                }
                            });
                    customizeDialog.setNegativeButton("否",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    customizeDialog.show();
                }
            });
            holder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming receipt identifies the order by o_code rather than o_id, and it
                    // runs without a confirmation dialog.
                    sureOrder(o_code);
                }
            });
            holder.tvEva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 1024 lets onActivityResult reload page 1 when the evaluation
                    // screen returns RESULT_OK.
                    startActivityForResult(new Intent(mContext, Activity_Eva.class)
                                    .putExtra("orderInfo", new Gson().toJson(shopCarBean)),
                            1024);
                }
            });
            // Tapping a product row or the bottom area both open the order detail screen, keyed by
            // o_code.
            holder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    startActivity(new Intent(mContext, ActivityOrderInfo.class)
                                    .putExtra("o_code", o_code)
                    );
                }
            });
            holder.llClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityOrderInfo.class)
                                    .putExtra("o_code", o_code)
                    );
                }
            });
            return view;
        }

        class Holder {
            @BindView(R.id.im_shop)
            ImageView imShop;
            @BindView(R.id.tv_shop_name)
            TextView tvShopName;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.ll_shop)
            LinearLayout llShop;
            @BindView(R.id.lv)
            NoScrollListView lv;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_yun)
            TextView tvYun;
            @BindView(R.id.tv_pay)
            TextView tvPay;
            @BindView(R.id.tv_cancel)
            TextView tvCancel;
            @BindView(R.id.tv_remind)
            TextView tvRemind;
            @BindView(R.id.tv_sure)
            TextView tvSure;
            @BindView(R.id.tv_eva)
            TextView tvEva;
            @BindView(R.id.ll_click)
            LinearLayout llClick;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Renders one order's product rows, with name, spec text, unit price, quantity and image, from
     * the list passed in at construction.
     */
    class GoodsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public GoodsAdapter(List<Map<String, Object>> list) {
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
            GoodsAdapter.Holder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_sure_order, viewGroup, false);
                holder = new GoodsAdapter.Holder(view);

                view.setTag(holder);
            } else {
                holder = (GoodsAdapter.Holder) view.getTag();
            }
            Map<String, Object> map = list.get(position);
            String p_name = MapUtil.getString(map, "p_name");
            String p_logo = MapUtil.getString(map, "p_logo");
            String sp1 = MapUtil.getString(map, "sp1");
            String sp2 = MapUtil.getString(map, "sp2");
            String sp3 = MapUtil.getString(map, "sp3");
            String sp4 = MapUtil.getString(map, "sp4");
            String sp5 = MapUtil.getString(map, "sp5");
            String sp6 = MapUtil.getString(map, "sp6");
            // Joins the non-empty sp1 to sp6 values, each followed by a comma. For example, "Red",
            // "" and "XL" give "Red,XL,", the trailing comma is kept, and all-empty values give
            // "".
            String spec = (TextUtils.isEmpty(sp1) ? "" : sp1 + ",")
                    + (TextUtils.isEmpty(sp2) ? "" : sp2 + ",")
                    + (TextUtils.isEmpty(sp3) ? "" : sp3 + ",")
                    + (TextUtils.isEmpty(sp4) ? "" : sp4 + ",")
                    + (TextUtils.isEmpty(sp5) ? "" : sp5 + ",")
                    + (TextUtils.isEmpty(sp6) ? "" : sp6 + ",");
            Float cp_price = MapUtil.getFloat(map, "d_price1");
            int amount = MapUtil.getInt(map, "d_amount");
            float p_freight = MapUtil.getFloat(map, "ap_freight");

            holder.tvTitle.setText(p_name);
            // Strike-through is applied to tvPrice and tvPriceOld, but getView sets text only on
            // tvPriceNew among the price views.
            holder.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPriceNew.setText("" + cp_price);
            holder.tvSpec.setText(spec);
            holder.tvNum.setText("" + amount);
            // The logo path is appended to the shop's base address. no_pic shows until the image
            // loads.
            Glide.with(mContext)
                    .load("https://shop.example/" + p_logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.imPic);
            return view;
        }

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


    //订单列表 end

    //立即支付 start
    void payOrder(int o_id) {
        // If the network check itself throws, the exception is printed and the request is still
        // sent.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> list = new HashMap<>();
        list.put("o_id", o_id + "");
        list.put("cmd", "doTestPay");

        // The dialog is closed by onComplete, onError or onSuccess, whichever runs.
        LoadDialog.start(mContext);
        try {
            String baseUrl = "https://shop.example/";
            String path = "api/orderApi.php";
            PostUtil.PostWithMapBack(baseUrl, path, list, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // -1 and -2 are server or network errors, 0 means the payment failed, and 1
                    // means success.
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "支付失败");
                            break;
                        case 1:
                            Mytoast.show(mContext, "支付成功");
                            page = 1;
                            orderList();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }


    //立即支付 end

    //取消订单
    void cancelOrder(int o_id) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> list = new HashMap<>();
        list.put("cmd", "orderCancel");
        list.put("o_id", o_id + "");

        LoadDialog.start(mContext);
        try {
            String baseUrl = "https://shop.example/";
            String path = "api/orderApi.php";
            PostUtil.PostWithMapBack(baseUrl, path, list, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "取消失败");
                            break;
                        // Reloading from page 1 replaces the whole list, so the cancelled order's
                        // row shows its new state.
                        case 1:
                            Mytoast.show(mContext, "取消成功");
                            page = 1;
                            orderList();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Asks for a refund on a paid order with cmd orderApplyBack, then reloads page 1 on success.
     */
    void cancelOrderBack(int o_id) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> list = new HashMap<>();
        // The member id is sent only when logged in. Otherwise the request carries just o_id and
        // cmd.
        if (LocalDate.ifLogin(mContext))
            list.put("mem_id", LocalDate.getUserID(mContext) + "");
        list.put("o_id", o_id + "");
        list.put("cmd", "orderApplyBack");

        LoadDialog.start(mContext);
        try {
            String baseUrl = "https://shop.example/";
            String path = "api/orderApi.php";
            PostUtil.PostWithMapBack(baseUrl, path, list, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "申请失败");
                            break;
                        case 1:
                            Mytoast.show(mContext, "申请成功");
                            page = 1;
                            orderList();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sends a shipping reminder with cmd orderRemind, including the member id only when logged in,
     * and reloads page 1 on success.
     */
    void orderRemind(int o_id) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> list = new HashMap<>();
        if (LocalDate.ifLogin(mContext))
            list.put("mem_id", LocalDate.getUserID(mContext) + "");
        list.put("o_id", o_id + "");
        list.put("cmd", "orderRemind");

        LoadDialog.start(mContext);
        try {
            String baseUrl = "https://shop.example/";
            String path = "api/orderApi.php";
            PostUtil.PostWithMapBack(baseUrl, path, list, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "提醒失败");
                            break;
                        case 1:
                            Mytoast.show(mContext, "提醒成功");
                            page = 1;
                            orderList();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }

    //确认订单
    void sureOrder(String code) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> list = new HashMap<>();
        if (LocalDate.ifLogin(mContext))
            list.put("mem_id", LocalDate.getUserID(mContext) + "");
        // String concatenation turns a null code into the text "null", not an absent value.
        list.put("o_code", code + "");
        list.put("cmd", "orderComfirm");

        LoadDialog.start(mContext);
        try {
            String baseUrl = "https://shop.example/";
            String path = "api/orderApi.php";
            PostUtil.PostWithMapBack(baseUrl, path, list, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "确认失败");
                            break;
                        case 1:
                            Mytoast.show(mContext, "确认成功");
                            page = 1;
                            orderList();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }

    //确认订单--end

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10000) {
            int payWay = data.getIntExtra("payWay", 0);
            int ok = data.getIntExtra("ok", 0);
            int o_id = data.getIntExtra("o_id", 0);
            float money = data.getFloatExtra("money", 0);
            float yun = data.getFloatExtra("yun", 0);
            float you = data.getFloatExtra("you", 0);

            if (ok>0) {
                payOrder(o_id);
            }


        }

        // The evaluation screen, started with 1024, reports success with RESULT_OK. Reloading page
        // 1 refreshes the order's state.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            page = 1;
            orderList();
        }
    }
}
