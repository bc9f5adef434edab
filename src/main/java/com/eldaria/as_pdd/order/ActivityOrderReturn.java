/*
 * Shows a paged list of the user's orders, fetched with the type parameter set to 8 in init, and
 * lets the user act on each order from its row. onCreate binds the views, then init installs an
 * OrderAdapter over orderList and requests page 1. Pull-to-refresh resets page to 1 and load-more
 * increments it; both end in orderList, whose callback replaces or extends orderList. OrderAdapter
 * renders one row per order, chooses status text and buttons from the order's state flags, and
 * nests a GoodsAdapter for the order's products. The buttons call the request methods or open
 * other screens, and every successful action resets page to 1 and reloads.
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

/**
 * 订单列表
 */
public class ActivityOrderReturn extends Activity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    /**
     * Hosts the header, the list and the footer; its refresh and load-more listeners drive paging,
     * and stop() ends both of its indicators.
     */
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Set in onCreate to this activity and used for toasts, dialogs, network checks and intents,
     * including inside the asynchronous callbacks.
     */
    Context mContext;
    /**
     * Rows shown by OrderAdapter, one map per order; it is replaced on a first-page result and
     * appended to on later pages.
     */
    List<Map<String, Object>> orderList;
    /**
     * getView reads orderList directly, so after orderList changes either a new adapter is set or
     * this one is notified.
     */
    OrderAdapter orderAdapter;
    /**
     * Sent as the type parameter of every list request; init sets it to 8 before the first load.
     */
    int type = 0;
    /**
     * One-based page of the next list request; load-more raises it before requesting and failures
     * lower it back.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it, and binding must come before init, which uses swipeTarget.
        ButterKnife.bind(this);
        init();
        listeners();
    }

    /**
     * Installs an adapter over the empty list so the ListView has one before any data arrives,
     * then starts the first page request.
     */
    void init() {
        orderList = new ArrayList<>();

        orderAdapter = new OrderAdapter();
        swipeTarget.setAdapter(orderAdapter);
        // type must be set before orderList() is called, because the request reads it when
        // building its parameters.
        type=8;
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


    void listeners() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, so the success handler replaces
                // orderList instead of appending to it.
                page = 1;
                orderList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; if the request fails, orderList() or onError lowers
                // it again so that the same page is retried. Example: page is 2, load-more makes
                // it 3, a network error returns it to 2, and the next load-more asks for page 3
                // again.
                page++;
                orderList();
            }
        });
    }

    /**
     * Ends every loading indicator at once, since the request may have come from the first load, a
     * refresh or a load-more. Any exception from these calls is printed and ignored.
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

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
    }

    /**
     * Requests one page of orders for the current user and applies the reply to orderList; the
     * page field decides whether the reply replaces the list or extends it.
     */
    void orderList() {
        // Without a network connection no request is sent: the indicators are stopped and a
        // load-more increment is undone, while page 1 stays as it is.
        if (!NetWorkStatus.isNetworkAvailable(mContext)) {
            Mytoast.show(mContext, "网络未连接");
            stop();
            if (page > 1) {
                page--;
            }
            return;
        }
        // Parameters are the list command, the current type and page, and the stored user id.
        Map<String, String> map = new HashMap<>(16);
        map.put("type", "" + type);
        map.put("cmd", "orderList");
        map.put("page", "" + page);
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        // The loading dialog opened here is closed through stop() in whichever terminal callback
        // runs.
        LoadDialog.start(mContext);
        // The POST is asynchronous; its result arrives in the callbacks below, each of which stops
        // the indicators.
        PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onComplete() {
                stop();
            }

            @Override
            public void onError(Throwable e) {
                stop();
                // Same rollback as in the offline case, so a failed load-more does not skip a
                // page.
                if (page > 1) {
                    page--;
                }
                Mytoast.show(mContext, "网络错误,请稍候重试");
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> data) {
                stop();
                // Flags -2 and -1 only show an error toast, 0 means there are no orders for this
                // page, and 1 carries the orders under data.list. Any other flag changes nothing.
                switch (data.getFlag()) {
                    case -2:
                        Mytoast.show(mContext, "网络错误-2");
                        break;
                    case -1:
                        Mytoast.show(mContext, "网络错误-1");
                        break;
                    case 0:
                        // On page 1, an empty reply clears the list and installs a new adapter
                        // over it, so the old rows disappear. On later pages it only tells the
                        // user the end was reached and keeps the rows already shown.
                        if (page == 1) {
                            orderList = new ArrayList<>();
                            swipeTarget.setAdapter(new OrderAdapter());
                        } else {
                            Mytoast.show(mContext, "已经到底了");
                        }
                        break;
                    case 1:
                        // The server list is used as is. Page 1 swaps it in with a new adapter,
                        // and later pages append it and notify the existing adapter. Example: with
                        // 10 rows shown, page 2 returning 10 more grows the list to 20.
                        List<Map<String, Object>> list = (List<Map<String, Object>>) data.getData().get("list");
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

    //支付订单
    void payOrder(int o_id) {
        // Reports a completed payment for order o_id with the doTestPay command; it is called from
        // onActivityResult once the pay screen reports success.
        try {
            // Each action method checks connectivity first and returns without a request when
            // offline; if the check itself throws, the exception is printed and the request goes
            // ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the order id and the command are sent; unlike the refund, remind and confirm calls,
        // no user id is added.
        Map<String, String> map = new HashMap<>();

        map.put("o_id", "" + o_id);
        map.put("cmd", "doTestPay");

        // The dialog is closed with LoadDialog.stop directly rather than stop(), since no swipe
        // indicator was started for this request.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();
                    Log.e("data1", data.toString());
                    // Only flag 1 resets page to 1 and reloads, so the list shows the order's new
                    // state from the first page; the other flags only show a toast.
                    switch (data.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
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
            // Exceptions thrown while starting the request are logged and printed, not rethrown.
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }


    //取消订单
    void cancelOrder(int o_id) {
        // Cancels an unpaid order with the orderCancel command; it is reached from the cancel
        // button's confirmation dialog when o_pay_state is 0.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "orderCancel");
        map.put("o_id", "" + o_id);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();
                    Log.e("data1", data.toString());
                    // Same flag handling as payOrder, with cancel-specific toasts; success reloads
                    // page 1.
                    switch (data.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "取消失败");
                            break;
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

    //取消支付申请退款
    void cancelOrderBack(int o_id) {

        // Applies for a refund on a paid order with the orderApplyBack command; it is reached from
        // the cancel button when the order is already paid.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // The user id is added only when the user is logged in, so a logged-out call sends just
        // the order id and the command.
        if (LocalDate.ifLogin(mContext)) {
            map.put("mem_id", "" + LocalDate.getUserID(mContext));
        }

        map.put("o_id", "" + o_id);
        map.put("cmd", "orderApplyBack");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();

                    switch (data.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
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

    //订单提醒
    void orderRemind(int o_id) {
        // Sends orderRemind for order o_id after the user confirms in the remind dialog; the
        // button is shown only for paid orders that have not been delivered.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        if (LocalDate.ifLogin(mContext)) {
            map.put("mem_id", "" + LocalDate.getUserID(mContext));
        }

        map.put("o_id", "" + o_id);
        map.put("cmd", "orderRemind");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();

                    switch (data.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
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
    void sureOrder(String o_code) {
        // Confirms receipt with the orderComfirm command. Unlike the other actions, it identifies
        // the order by o_code rather than o_id and runs without a confirmation dialog.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        if (LocalDate.ifLogin(mContext)) {
            map.put("mem_id", "" + LocalDate.getUserID(mContext));
        }

        map.put("o_code", "" + o_code);
        map.put("cmd", "orderComfirm");

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();
                    Log.e("data1", data.toString());
                    switch (data.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked without the request code, and data is read without a null
        // check, so a screen returning 10000 must supply an Intent. Of the extras read, only ok
        // and o_id are used: a positive ok reports the payment for o_id.
        if (resultCode == 10000) {//支付界面返回
            int payWay = data.getIntExtra("payWay", 0);
            int ok = data.getIntExtra("ok", 0);
            int o_id = data.getIntExtra("o_id", 0);
            float money = data.getFloatExtra("money", 0);
            float yun = data.getFloatExtra("yun", 0);
            float you = data.getFloatExtra("you", 0);
            if (ok > 0) {//支付成功
                payOrder(o_id);
            }
        }
        // Request code 1024 with RESULT_OK reloads through orderList using the current page; page
        // is not reset here.
        if (Activity.RESULT_OK == resultCode && requestCode == 1024) {
            orderList();
        }
    }

    /**
     * Builds one order row per entry of orderList. It fills in the totals, nests a GoodsAdapter
     * for the order's products, picks the status text and action buttons from the state flags, and
     * wires each button to the matching request method.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled: a view is inflated and bound only once, after which its Holder
            // travels in the view's tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_order, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final Map<String, Object> orderMap = orderList.get(position);
            // Every order map must carry productList, since plist is used below for both the item
            // count and the nested list.
            final List<Map<String, Object>> plist = (List<Map<String, Object>>) orderList.get(position).get("productList");
            Map<String, Object> map = orderList.get(position);
            int o_id = MapUtil.getInt(orderMap, "o_id");
            int o_state = MapUtil.getInt(orderMap, "o_state");//0进行中-1已取消-2已退款
            int o_delivery_state = MapUtil.getInt(orderMap, "o_delivery_state");//0未发货1已发货
            int o_pay_state = MapUtil.getInt(orderMap, "o_pay_state");//0未支付1已支付
            int o_back_state = MapUtil.getInt(orderMap, "o_back_state");//0待审核1已退款
            int o_appraise_state = MapUtil.getInt(orderMap, "o_appraise_state");
            int a_id = MapUtil.getInt(orderMap, "a_id");
            int o_pay_type = MapUtil.getInt(orderMap, "o_pay_type");
            float o_pay_price = MapUtil.getFloat(orderMap, "o_pay_price");
            float o_total_price = MapUtil.getFloat(orderMap, "o_total_price");
            float o_yunfei = MapUtil.getFloat(orderMap, "o_yunfei");
            final String o_code = MapUtil.getString(orderMap, "o_code");
            String shop_name = MapUtil.getString(orderMap, "shop_name");
            holder.tvShopName.setText(shop_name);
            // Shows the total price, not the paid price, with Java's default float text; for
            // example, 12.5 shows as 12.5 and 10 as 10.0.
            holder.tvMoney.setText("" + o_total_price);
            int num = 0;
            // The item count sums d_amount over the products; for example, two products with
            // amounts 2 and 3 show 5.
            for (int i = 0; i < plist.size(); i++) {
                int am = MapUtil.getInt(plist.get(i), "d_amount");
                num += am;
            }
            holder.tvNum.setText("" + num);
            holder.tvYun.setText("" + o_yunfei);
            // A new GoodsAdapter is created on every bind, so a recycled row never keeps another
            // order's products.
            holder.lv.setAdapter(new GoodsAdapter(plist));
            // Because views are reused, each matched branch sets all five buttons; cancelled and
            // refunded orders hide every action.
            if (o_state == -1) {
                holder.tvState.setText("交易已取消");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            } else if (o_state == -2) {
                if (o_back_state == 0) {
                    holder.tvState.setText("退款申请中");
                } else if (o_back_state == 1) {
                    holder.tvState.setText("已退款");
                }
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            }
            // The remaining branches test o_state 0 or 1 together with the pay and delivery flags,
            // and they exclude each other, so at most one applies. Unpaid orders show pay and
            // cancel; paid but unshipped orders show cancel (as a refund) and remind; shipped
            // orders show confirm; o_state 1 when paid shows evaluate.
            if (o_state == 0 && o_pay_state == 0) {
                holder.tvState.setText("待付款");
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            }
            if (o_state == 0 && o_pay_state == 1 && o_delivery_state == 0) {
                holder.tvState.setText("待发货");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.VISIBLE);
            }
            if (o_state == 0 && o_pay_state == 1 && o_delivery_state == 1) {
                holder.tvState.setText("待收货");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.VISIBLE);
                holder.tvEva.setVisibility(View.GONE);
                holder.tvRemind.setVisibility(View.GONE);
            }
            if (o_state == 1 && o_pay_state == 1) {
                holder.tvState.setText("已确认");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.GONE);
                holder.tvEva.setVisibility(View.VISIBLE);
                holder.tvRemind.setVisibility(View.GONE);
            }


            // Opens the pay screen with the order's code, id, total and freight, plus a zero
            // discount; the screen's result arrives in onActivityResult, which reacts to
            // resultCode 10000.
            holder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, Activity_OrderPay.class);
                    intent.putExtra("code", o_code);
                    intent.putExtra("o_id", o_id);
                    intent.putExtra("money", o_total_price);
                    intent.putExtra("yun", o_yunfei);
                    intent.putExtra("you", (float) 0);
                    startActivityForResult(intent, 1);
                }
            });

            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One cancel button serves two flows: unpaid orders are cancelled outright,
                    // while paid orders get a refund application. Both ask for confirmation first.
                    if (o_pay_state == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("取消此订单?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                cancelOrder(o_id);
                            }
                        });
                        builder.setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("是否申请退款");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                cancelOrderBack(o_id);

                            }
                        });
                        builder.setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        builder.show();
                    }
                }
            });
            holder.tvRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("是否发起提醒");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            orderRemind(o_id);
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.show();
                }
            });
            // Confirming receipt calls the server immediately, without a dialog.
            holder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sureOrder(o_code);
                }
            });
            holder.tvEva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Tapping a product or the row body opens the order details for this order's code.
            holder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(new Intent(mContext, ActivityOrderInfo.class).putExtra("o_code", o_code));
                }
            });
            holder.llClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityOrderInfo.class).putExtra("o_code", o_code));
                }
            });
            return convertView;
        }


        @Override
        public int getCount() {
            return orderList.size();
        }

        /**
         * getView reads rows from orderList by position, so no item object or id is needed here.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * ButterKnife.bind in the constructor fills these fields by looking each id up in the
         * given row view.
         */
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
     * Lists one order's products inside an order row; it keeps the list it was given, and getCount
     * calls size on it, so that list must not be null.
     */
    class GoodsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public GoodsAdapter(
                List<Map<String, Object>> list
        ) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                // Recycled the same way as order rows, inflating a product row from
                // item_sure_order.
                convertView = getLayoutInflater().inflate(R.layout.item_sure_order, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);

            String p_name = MapUtil.getString(map, "p_name");
            String p_logo = MapUtil.getString(map, "p_logo");
            String s_ch_first = MapUtil.getString(map, "sp1");
            String s_ch_second = MapUtil.getString(map, "sp2");
            String s_ch_third = MapUtil.getString(map, "sp3");
            String s_ch_fourth = MapUtil.getString(map, "sp4");
            String s_ch_fifth = MapUtil.getString(map, "sp5");
            String s_ch_sixth = MapUtil.getString(map, "sp6");
            String spec = "";
            // Non-empty spec values sp1 to sp6 are joined in order, each followed by a comma. For
            // example, sp1 Red, sp2 empty and sp3 XL give "Red,XL,", and no values give an empty
            // string.
            spec += TextUtils.isEmpty(s_ch_first) ? "" : (s_ch_first + ",");
            spec += TextUtils.isEmpty(s_ch_second) ? "" : (s_ch_second + ",");
            spec += TextUtils.isEmpty(s_ch_third) ? "" : (s_ch_third + ",");
            spec += TextUtils.isEmpty(s_ch_fourth) ? "" : (s_ch_fourth + ",");
            spec += TextUtils.isEmpty(s_ch_fifth) ? "" : (s_ch_fifth + ",");
            spec += TextUtils.isEmpty(s_ch_sixth) ? "" : (s_ch_sixth + ",");
            Float price = MapUtil.getFloat(map, "d_price1");
            int amount = MapUtil.getInt(map, "d_amount");
            Float shopPrice = MapUtil.getFloat(map, "ap_freight");//运费
            holder.tvTitle.setText(p_name);
            // setPaintFlags replaces all paint flags, so anti-aliasing is set again alongside the
            // strike-through on both old-price views.
            holder.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Only d_price1 is written as text; as a boxed Float it prints in default form, for
            // example 19.9.
            holder.tvPriceNew.setText("" + price);
            holder.tvSpec.setText(spec);
            holder.tvNum.setText("" + amount);
            // The image URL is the server base followed by p_logo, with the no_pic drawable shown
            // as a placeholder.
            Glide.with(mContext).load("https://shop.example/" + p_logo).apply(new RequestOptions()
                    .placeholder(R.drawable.no_pic)).into(holder.imPic);
            return convertView;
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

}
