/*
 * Shows the current member's cart as rows grouped under shop headers, with a grid of goods below,
 * and turns the checked rows into one order per shop for ActivitySureOrder. onCreateView binds the
 * cached layout and calls init, which either opens login or fetches the cart; a flag 0 or 1
 * response goes through setCart, which resets all selection state, marks each shop's first row and
 * installs fresh adapters. Selections live in shopSelectList and goodSelectList as shop_id and
 * c_id values; MListAdapter's handlers change those lists and the in-memory cartList, then call
 * setMoney to recompute the total and redraw. Quantity changes are applied locally first and then
 * posted by editCart, while delete reloads the cart when the server reports success.
 */
package com.eldaria.as_pdd.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.login.ActivityLogin;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.as_pdd.order.ActivitySureOrder;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCart0 extends Fragment {

    /**
     * Replaced on every onCreateView binding and released in onDestroyView; only the latest
     * binding is kept.
     */
    Unbinder unbinder;
    /**
     * Cached root view: the layout is inflated once per fragment instance, and later onCreateView
     * calls return this same view.
     */
    View view;
    /**
     * Set only on the first onCreateView, from getActivity(), and used as the context for
     * requests, toasts, dialogs and Glide.
     */
    Context mContext;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_order)
    NoScrollListView lvOrder;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.cb)
    ImageView cb;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuijian;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.tv_nothing_des)
    TextView tvNothingDes;
    /**
     * Cart rows from the response's list key, one map per cart entry; the code changes these maps
     * in place (showShop, c_amount), and MListAdapter and setMoney both read the list by position.
     */
    List<Map<String, Object>> cartList;
    /**
     * Distinct shop_ids in first-seen order, rebuilt by setCart only to decide which rows receive
     * the showShop marker.
     */
    List<Integer> shopIdList;
    MListAdapter mListAdapter;
    /**
     * Grid rows from the response's hotList key; the grid's item listener indexes this list by the
     * tapped position.
     */
    List<Map<String, Object>> hotList;
    /**
     * shop_ids whose row-level cb1 box is checked; getView shows cb1 as checked for any row whose
     * shop_id is in this list.
     */
    List<Integer> shopSelectList;
    /**
     * c_id values of checked rows, in the order they were checked; it drives the total and count
     * in setMoney and decides which rows go into the order built for ll_sure.
     */
    List<Integer> goodSelectList;

    /**
     * Select-all state flipped by the R.id.cb click; setCart resets it to false along with the cb
     * image.
     */
    boolean click = false;
    GoodsAdapter goodsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // First call only: inflate, bind and take the context. Later calls skip inflation and
        // reuse the cached view as it stands.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cart0, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
        }
        // Runs on every call, so after the view is reused, the @BindView fields that onDestroyView
        // nulled point at the cached view again.
        unbinder = ButterKnife.bind(this, view);
        // init runs on every onCreateView, so the cart is fetched again, or login opened, whenever
        // the view is created.
        init();
        return view;
    }

    void listeners() {
        // Pull-to-refresh re-fetches the whole cart; because the response goes through setCart, a
        // refresh also clears every selection.
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCartList();
            }
        });
    }

    void init() {
        listeners();
        // Without a login no cart request is made: ActivityLogin is started and
        // StringUtil.fragment is set to 1.
        if (!LocalDate.ifLogin(mContext)) {
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment = 1;
        } else {
            getCartList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ends both loading indicators. It is called from onSuccess, onError and onComplete of each
     * request, so it may run twice per request; exceptions, such as a null swipeToLoad after the
     * view was unbound, are printed and dropped.
     */
    void stop() {
        try {
            swipeToLoad.setRefreshing(false);
            LoadDialog.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts cmd=cartList for the current mem_id. Flags 0 and 1 pass the response data to setCart,
     * which rebuilds the list, grid and totals; -1 and -2 only toast, and any other flag only
     * stops the indicators.
     */
    void getCartList() {
        try {
            // When the check reports no network, the method toasts and returns before the loading
            // dialog starts; if the check itself throws, the exception is printed and the request
            // is still sent.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three requests in this class post to this base address and path and differ only in
        // their parameters, chiefly cmd.
        String url = "https://shop-api.example/";
        String path = "api/cartApi.php";
        final Map<String, String> map = new HashMap<String, String>();
        // The empty-string prefix turns the user id into the String value that the Map<String,
        // String> needs.
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("cmd", "cartList");
        // Started before posting and closed by stop() on any callback, or by onStop if the
        // fragment stops first.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(url, path, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                    stop();
                    switch (httpResult.getFlag()) {
                        // Flag 0 first forces the empty panel, but setCart then sets visibility
                        // from the returned list, so a non-empty list still shows its rows.
                        case 0:
                        {
                            llNothing.setVisibility(View.VISIBLE);
                            lvOrder.setVisibility(View.GONE);
                            Map<String, Object> data = httpResult.getData();
                            setCart(data);
                        }
                        break;
                        // With flag 1, an exception thrown while applying the data, for example
                        // from a null data map, is printed rather than thrown out of the callback.
                        case 1: {
                            try {
                                Log.e("http", httpResult.toString());
                                Map<String, Object> data = httpResult.getData();
                                setCart(data);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                        break;
                        // -1 and -2 only toast; the list on screen is left unchanged.
                        case -1: {
                            Mytoast.show(mContext, "网络错误-1");
                        }
                        break;
                        case -2: {
                            Mytoast.show(mContext, "网络错误-2");
                        }
                        break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // A transport failure keeps whatever cart is already shown and only toasts
                    // after closing the indicators.
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }


                @Override
                public void onComplete() {
                    stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Closes the loading dialog when the fragment stops, even if a request is still running;
     * callbacks that arrive later call stop() again.
     */
    @Override
    public void onStop() {
        super.onStop();
        LoadDialog.stop();
    }

    /**
     * Nulls the bound view fields; the cached root view is kept and bound again by the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * cb toggles select-all; ll_sure turns the checked rows into per-shop order maps and opens
     * ActivitySureOrder with them.
     */
    @OnClick({R.id.cb, R.id.ll_sure})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cb:
            {
                // Flips click: true adds every row's shop_id and c_id, and false replaces both
                // selection lists with empty ones.
                if (click) {
                    click=false;
                } else {
                    click=true;
                }
                if (click) {
                    cb.setImageResource(R.drawable.checked);
                    // Adds each row's shop_id and c_id once, so choices made before select-all are
                    // kept and not duplicated.
                    for (int i = 0; i < cartList.size(); i++) {
                        int c_id = MapUtil.getInt(cartList.get(i), "c_id");
                        int shop_id = MapUtil.getInt(cartList.get(i), "shop_id");
                        if (!shopSelectList.contains(shop_id)) {
                            shopSelectList.add(shop_id);
                        }
                        if (!goodSelectList.contains(c_id)) {
                            goodSelectList.add(c_id);
                        }

                    }
                    setMoney();
                    // A fresh adapter is set, not just notified, so every visible row is rebuilt
                    // with the new checkbox images.
                    mListAdapter = new MListAdapter();
                    lvOrder.setAdapter(mListAdapter);
                } else {
                    cb.setImageResource(R.drawable.unchecked);
                    shopSelectList = new ArrayList<>();
                    goodSelectList = new ArrayList<>();
                    setMoney();
                    mListAdapter = new MListAdapter();
                    lvOrder.setAdapter(mListAdapter);
                }

            }

            break;
            case R.id.ll_sure: {
                // With nothing checked, a toast is shown and no order screen opens.
                if (goodSelectList == null || goodSelectList.size() == 0) {
                    Mytoast.show(getActivity(), "请选择商品");
                    return;
                }
                List<Map<String, Object>> mList = new ArrayList<>();
                List<Integer> shopIds = new ArrayList<>();
                // Outer loop over selections, inner loop over cart rows: mList follows the order
                // in which items were checked, not cart order.
                for (int i = 0; i < goodSelectList.size(); i++) {
                    int c_id = goodSelectList.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (MapUtil.getInt(cartList.get(j), "c_id") == c_id) {
                            mList.add(cartList.get(j));
                        }
                    }
                }
                List<Map<String, Object>> mObjectList = new ArrayList<>();
                // Distinct shop_ids of the chosen rows, in the order their first chosen row
                // appears; each becomes one order map below.
                for (int i = 0; i < mList.size(); i++) {
                    int shop_id = MapUtil.getInt(mList.get(i), "shop_id");
                    if (!shopIds.contains(shop_id)) {
                        shopIds.add(shop_id);
                    }
                }
                // one order per shop, each with its selected goods
                float total1 = 0.00f;
                for (int i = 0; i < shopIds.size(); i++) {
                    List<Map<String, Object>> orderDetailsList = new ArrayList<>();
                    int shop_id = shopIds.get(i);
                    // s_total is rounded to cents after each item; for example, 2 × 9.9 and then 1
                    // × 5.5 give 19.8 and then 25.3.
                    float s_total = 0.00f;
                    String sName="";
                    String iconUrl="";
                    for (int j = 0; j < mList.size(); j++) {
                        if (MapUtil.getInt(mList.get(j), "shop_id") == shop_id) {
                            String p_code = MapUtil.getString(mList.get(j), "p_code");
                            int sp_id = MapUtil.getInt(mList.get(j), "sp_id");
                            float sp_price2 = MapUtil.getFloat(mList.get(j), "sp_price2");
                            int c_amount = MapUtil.getInt(mList.get(j), "c_amount");
                            // Line total for the detail: c_amount 3 at sp_price2 12.5 gives 37.5,
                            // stored as d_price2 beside the unit price d_price1.
                            float mPrice = c_amount * sp_price2;
                            String sp1 = MapUtil.getString(mList.get(j), "sp1");
                            String sp2 = MapUtil.getString(mList.get(j), "sp2");
                            String sp3 = MapUtil.getString(mList.get(j), "sp3");
                            String sp4 = MapUtil.getString(mList.get(j), "sp4");
                            String sp5 = MapUtil.getString(mList.get(j), "sp5");
                            String sp6 = MapUtil.getString(mList.get(j), "sp6");
                            // Builds the spec text by joining sp1..sp6 with commas, the later ones
                            // only when sp1 is not null; sp1 empty, sp2 Red and sp3 XL give
                            // ,Red,XL, and the leading comma is cut below to leave Red,XL.
                            String sps = "";
                            if (sp1 != null && sp1.length() > 0) {
                                sps = sps + sp1;
                            }
                            if (sp1 != null && sp2.length() > 0) {
                                sps = sps + "," + sp2;
                            }
                            if (sp1 != null && sp3.length() > 0) {
                                sps = sps + "," + sp3;
                            }
                            if (sp1 != null && sp4.length() > 0) {
                                sps = sps + "," + sp4;
                            }
                            if (sp1 != null && sp5.length() > 0) {
                                sps = sps + "," + sp5;
                            }
                            if (sp1 != null && sp6.length() > 0) {
                                sps = sps + "," + sp6;
                            }
                            if (sps.startsWith(",")) sps = sps.substring(1);
                            // Every row of the shop overwrites these, so the order takes the shop
                            // name and logo from the shop's last chosen row.
                            sName= MapUtil.getString(mList.get(j),"shop_name");
                            iconUrl=MapUtil.getString(mList.get(j),"shop_logo");
                            String gName = MapUtil.getString(mList.get(j), "p_name");
                            String gPic = MapUtil.getString(mList.get(j), "p_logo");
                            // One map per chosen row; together with the order fields below it is
                            // serialised by Gson for ActivitySureOrder, so these key names are
                            // what that screen receives.
                            Map<String, Object> detailsOneMap = new HashMap<>();
                            detailsOneMap.put("p_code", p_code);
                            detailsOneMap.put("sp_id", sp_id);
                            detailsOneMap.put("d_price1", sp_price2);
                            detailsOneMap.put("d_price2", mPrice);
                            detailsOneMap.put("d_amount", c_amount);
                            detailsOneMap.put("p_spec", sps);
                            detailsOneMap.put("goodsName", gName);
                            detailsOneMap.put("goodsPic", gPic);
                            detailsOneMap.put("ap_freight", 0);
                            s_total=s_total+mPrice;
                            s_total = Math.round(s_total * 100) / 100.00f;
                            orderDetailsList.add(detailsOneMap);
                        }
                    }
                    // f_money starts at 0 and rounding keeps it at 0, so o_freight_price is 0 and
                    // o_pay_price equals o_total_price.
                    float f_money=0.00f;
                    f_money = Math.round(f_money) / 100.00f;
                    Map<String, Object> orderOneMap = new HashMap<>();
                    orderOneMap.put("mem_id", LocalDate.getUserID(mContext));
                    orderOneMap.put("shop_id", shop_id);
                    orderOneMap.put("shop_name",sName);
                    orderOneMap.put("shop_logo",iconUrl);
                    orderOneMap.put("o_total_price", s_total);
                    orderOneMap.put("o_freight_price", f_money);
                    orderOneMap.put("o_pay_price", s_total);
                    orderOneMap.put("o_run_type", 1);
                    orderOneMap.put("o_score", 0);
                    orderOneMap.put("orderDetailsList", orderDetailsList);
                    // Running total over all shops, rounded to cents after each shop; shops at
                    // 25.3 and 10.0 give a moneySum of 35.3.
                    total1 = total1 + s_total+f_money;
                    total1 = Math.round(total1 * 100) / 100.00f;
                    mObjectList.add(orderOneMap);
                }
                // orderList is one JSON array with a map per shop, each holding its
                // orderDetailsList; moneySum goes as a float extra.
                startActivity(new Intent(getActivity(), ActivitySureOrder.class).putExtra("orderList", new Gson().toJson(mObjectList)).putExtra("moneySum", total1));
            }

            break;
        }
    }

    /**
     * Posts cmd=updateCart with the new amount as text. Callers have already changed cartList and
     * the total, and the response only chooses a toast, so cartList is not touched here whatever
     * the flag.
     */
    void editCart(int p_id, int c_id, String amount, int sp_id) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://shop-api.example/";
        String path = "api/cartApi.php";
        final Map<String, String> map = new HashMap<String, String>();
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("cmd", "updateCart");
        map.put("p_id", "" + p_id);
        map.put("sp_id", "" + sp_id);
        map.put("c_amount", "" + amount);
        map.put("c_id", "" + c_id);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(url, path, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                    stop();
                    switch (httpResult.getFlag()) {
                        case 0:
                        {
                            Mytoast.show(mContext, "修改商品数量失败");
                        }
                        break;
                        case 1: {
                            Mytoast.show(mContext, "修改商品数量成功");
                        }
                        break;
                        case -1: {
                            Mytoast.show(mContext, "网络错误-1");
                        }
                        break;
                        case -2: {
                            Mytoast.show(mContext, "网络错误-2");
                        }
                        break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }


                @Override
                public void onComplete() {
                    stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Every call clears the shop and item selections and the select-all toggle along with the
     * lists, so a reload or refresh drops whatever was checked.
     */
    void setCart(Map<String, Object> data) {
        shopIdList = new ArrayList<>();
        shopSelectList = new ArrayList<>();
        goodSelectList = new ArrayList<>();
        click = false;
        cb.setImageResource(R.drawable.unchecked);
        cartList = new ArrayList<>();
        hotList = new ArrayList<>();
        // The lists are cast without element checks: a value that is not a List throws
        // ClassCastException here, while non-map elements fail only when read.
        cartList = (List<Map<String, Object>>) data.get("list");
        hotList = (List<Map<String, Object>>) data.get("hotList");
        // A missing or empty list is swapped for an empty one so that getCount and setMoney can
        // call size(), and the totals are set to 0.00 and 0 directly.
        if (cartList == null || cartList.size() <= 0) {
            cartList = new ArrayList<>();
            mListAdapter = new MListAdapter();
            lvOrder.setAdapter(mListAdapter);
            llNothing.setVisibility(View.VISIBLE);
            lvOrder.setVisibility(View.GONE);
            tvTotalPrice.setText("0.00");
            tvAmount.setText("0");
        } else {
            // mark the first item of each shop so the shop header is shown once
            for (int i = 0; i < cartList.size(); i++) {
                Map<String, Object> mMap = cartList.get(i);
                int shop_id = MapUtil.getInt(mMap, "shop_id");
                if (!shopIdList.contains(shop_id)) {
                    shopIdList.add(shop_id);
                    // The marker is written into the response maps themselves: shop_ids 5, 5, 7
                    // mark rows 0 and 2, so rows of a shop share one header only when they are
                    // adjacent.
                    mMap.put("showShop", 1);
                }
            }
            // setMoney runs before the new adapter is set, so its notify reaches the previous
            // adapter if there is one; setAdapter below redraws in any case.
            setMoney();
            mListAdapter = new MListAdapter();
            lvOrder.setAdapter(mListAdapter);
            llNothing.setVisibility(View.GONE);
            lvOrder.setVisibility(View.VISIBLE);
        }

        // The grid gets a new GoodsAdapter on every load, and the listener reads hotList when
        // tapped, so positions match the list most recently loaded.
        gv.setAdapter(new GoodsAdapter(hotList));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes p_id from hotList by the tapped position and opens the goods detail screen
                // with it.
                int p_id = MapUtil.getInt(hotList.get(position), "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
            }
        });
    }

    /**
     * Posts cmd=deleteCart with the list serialised as JSON, such as [{"c_id":42}] for one row;
     * unlike the other requests it sends no mem_id. Flag 1 reloads the cart, which also clears
     * selections.
     */
    void delete(List<Map<String, Object>> list) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://shop-api.example/";
        String path = "api/cartApi.php";
        final Map<String, String> map = new HashMap<String, String>();
        map.put("list", new Gson().toJson(list));
        map.put("cmd", "deleteCart");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(url, path, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                    stop();
                    switch (httpResult.getFlag()) {
                        case 0:
                        {
                            Mytoast.show(mContext, "删除失败");
                        }
                        break;
                        case 1: {
                            Log.e("http", httpResult.toString());
                            Mytoast.show(mContext, "删除成功");
                            // Reload after a confirmed delete; setCart replaces the list, the
                            // adapters and the selections.
                            getCartList();
                        }
                        break;
                        case -1: {
                            Mytoast.show(mContext, "网络错误-1");
                        }
                        break;
                        case -2: {
                            Mytoast.show(mContext, "网络错误-2");
                        }
                        break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }


                @Override
                public void onComplete() {
                    stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sums sp_price2 × c_amount over rows whose c_id is selected, shows the rounded total and the
     * number of selected rows, then redraws the list. It needs cartList and goodSelectList to be
     * set, which setCart does first.
     */
    void setMoney() {
        float total = 0.00f;
        for (int i = 0; i < cartList.size(); i++) {
            int c_id = MapUtil.getInt(cartList.get(i), "c_id");
            if (goodSelectList.contains(c_id)) {
                int amount = MapUtil.getInt(cartList.get(i), "c_amount");
                float price = MapUtil.getFloat(cartList.get(i), "sp_price2");
                float money = price * amount;
                total = total + money;
            }
        }
        // Float rounding to cents: 25.299999 × 100 rounds to 2530, giving 25.3. The text is plain
        // float-to-string, so 25 shows as 25.0, not 25.00.
        total = Math.round(total * 100.00f) / 100.00f;
        tvTotalPrice.setText(total + "");
        // The count is of selected rows, not pieces: two rows holding 3 pieces each show 2.
        if (goodSelectList.size() > 0) {
            tvAmount.setText(goodSelectList.size() + "");
        } else {
            tvAmount.setText("0");
        }
        // Null before the first adapter exists; after that, the notify makes getView reread
        // selections and amounts for every visible row.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One row per cartList entry, with all click handlers attached again on each getView; getItem
     * returns null and getItemId returns 0, so rows are identified by position only.
     */
    class MListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cartList.size();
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
        public View getView(final int index, View view, ViewGroup viewGroup) {
            Holder mHolder;
            // Row recycling: the Holder travels with the row as its tag, and every field and
            // listener below is set again for the row it now shows.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_cart, viewGroup, false);
                mHolder = new Holder(view);
                view.setTag(mHolder);
            } else {
                mHolder = (Holder) view.getTag();
            }
            final Map<String, Object> map = cartList.get(index);
            String sp1 = MapUtil.getString(map, "sp1");
            String sp2 = MapUtil.getString(map, "sp2");
            String sp3 = MapUtil.getString(map, "sp3");
            String sp4 = MapUtil.getString(map, "sp4");
            String sp5 = MapUtil.getString(map, "sp5");
            String sp6 = MapUtil.getString(map, "sp6");
            int c_amount = MapUtil.getInt(map, "c_amount");
            int shop_id = MapUtil.getInt(map, "shop_id");
            final int c_id = MapUtil.getInt(map, "c_id");
            final int p_id = MapUtil.getInt(map, "p_id");
            final int sp_id = MapUtil.getInt(map, "sp_id");
            String p_name = MapUtil.getString(map, "p_name");
            String p_logo = MapUtil.getString(map, "p_logo");
            String shop_name = MapUtil.getString(map, "shop_name");
            String shop_logo = MapUtil.getString(map, "shop_logo");
            // Same spec joining as for orders: sp1 empty, sp2 Red and sp3 XL show Red,XL.
            String sps = "";
            if (sp1 != null && sp1.length() > 0) {
                sps = sps + sp1;
            }
            if (sp1 != null && sp2.length() > 0) {
                sps = sps + "," + sp2;
            }
            if (sp1 != null && sp3.length() > 0) {
                sps = sps + "," + sp3;
            }
            if (sp1 != null && sp4.length() > 0) {
                sps = sps + "," + sp4;
            }
            if (sp1 != null && sp5.length() > 0) {
                sps = sps + "," + sp5;
            }
            if (sp1 != null && sp6.length() > 0) {
                sps = sps + "," + sp6;
            }
            if (sps.startsWith(",")) sps = sps.substring(1);
            mHolder.tvSpec.setText(sps);
            // The unit price is shown as plain float-to-string, so 12.5 shows as 12.5 and 10 as
            // 10.0.
            float sp_price2 = MapUtil.getFloat(map, "sp_price2");
            mHolder.tvMoney.setText(sp_price2 + "");
            // Only paths longer than one character are loaded, prefixed with the API base address;
            // shorter ones leave ivPic as it was.
            if (p_logo.length() > 1) {
                Glide.with(mContext).load("https://shop-api.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(mHolder.ivPic);
            }
            mHolder.tvTitle.setText(p_name);
            mHolder.tvNum.setText("" + c_amount);
            mHolder.tvAName.setText(shop_name);
            // The shop icon is the local shop drawable for every row, not shop_logo.
            Glide.with(mContext).load(R.drawable.shop).into(mHolder.ivLogo);
            // Only rows that setCart marked with showShop show the shop header; all other rows
            // hide it.
            if (MapUtil.getInt(map, "showShop") == 1) {
                mHolder.llShop.setVisibility(View.VISIBLE);
            } else {
                mHolder.llShop.setVisibility(View.GONE);
            }

            // Checkbox images are worked out from the selection lists on each bind, so a recycled
            // row shows this row's state.
            boolean click1 = false;
            if (shopSelectList.contains(shop_id)) {
                click1 = true;
            }
            boolean click2 = false;
            if (goodSelectList.contains(c_id)) {
                click2 = true;
            }
            if (click1) {
                mHolder.cb1.setImageResource(R.drawable.checked);
            } else {
                mHolder.cb1.setImageResource(R.drawable.unchecked);
            }
            if (click2) {
                mHolder.cb2.setImageResource(R.drawable.checked);
            } else {
                mHolder.cb2.setImageResource(R.drawable.unchecked);
            }
            // The current selection flags are passed by value; each handler ends in setMoney,
            // whose notify rebinds the row with fresh flags before the next tap.
            clicks(mHolder, shop_id, p_id, c_id, c_amount, sp_id, click1, click2, index);
            return view;
        }

        /**
         * Counts rows of shopId whose c_id is not in goodsList, and any such row gives false; a
         * shop with no rows in cartList yields true. For shop 5 with c_ids 1 and 2 and a list of
         * [1], it counts one and returns false.
         */
        boolean ifShopGoodsAllSelect(int shopId, List<Integer> goodsList) {
            int count1 = 0;
            for (int i = 0; i < cartList.size(); i++) {
                if (shopId == MapUtil.getInt(cartList.get(i), "shop_id")) {
                    if (!goodsList.contains(MapUtil.getInt(cartList.get(i), "c_id"))) {
                        count1 = count1 + 1;
                    }
                }

            }
            if (count1 > 0) {
                return false;
            } else if (count1 == 0) {
                return true;
            }
            return false;
        }

        /**
         * Attaches the delete, quantity and checkbox handlers for row i. Quantity and checkbox
         * handlers use the values captured here, while delete reads cartList at position i when
         * the user confirms.
         */
        void clicks(Holder mHolder, final int shop_id, final int p_id, final int c_id, final int p_acount, final int s_id, boolean click1, boolean click2, final int i) {
            mHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确认删除该商品");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i1) {
                            List<Map<String, Object>> mList = new ArrayList<>();
                            // The row is found by position i at confirm time, and only its c_id is
                            // sent.
                            int c_id = MapUtil.getInt(cartList.get(i), "c_id");
                            Map<String, Object> mMap = new HashMap<>();
                            mMap.put("c_id", c_id);
                            mList.add(mMap);
                            delete(mList);
                            getCartList();
                            mListAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.show();
                }
            });
            // Tapping the number opens a dialog to type or step an amount; only ll_sure applies it
            // to the cart.
            mHolder.tvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    final View view = getActivity().getLayoutInflater().inflate(R.layout.view_cart, null);
                    ImageView im_sub = (ImageView) view.findViewById(R.id.im_sub);
                    final EditText ed_num = (EditText) view.findViewById(R.id.ed_num);
                    ImageView im_add = (ImageView) view.findViewById(R.id.im_add);
                    LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
                    LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_sure);
                    // The dialog starts from the amount captured at bind time, with the cursor
                    // placed after its digits.
                    String s = p_acount + "";
                    ed_num.setText(s);
                    ed_num.setSelection(s.length());
                    alertDialog.setView(view);
                    // Not cancelable, so the dialog closes only through ll_cancel or ll_sure.
                    alertDialog.setCancelable(false);
                    final AlertDialog dialog = alertDialog.show();
                    ll_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    ll_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Blank input leaves the dialog open and changes nothing; text that is
                            // not a valid int makes Integer.parseInt throw.
                            String n = ed_num.getText().toString().trim();
                            if (n.length() < 1) {
                                return;
                            }
                            int i1 = Integer.parseInt(n);
                            // Every row with this c_id gets the parsed amount; set(j, mm) stores
                            // back the same map.
                            for (int j = 0; j < cartList.size(); j++) {
                                Map<String, Object> mm = cartList.get(j);
                                int oldC = MapUtil.getInt(mm, "c_id");
                                if (c_id == oldC) {
                                    mm.put("c_amount", i1);
                                }
                                cartList.set(j, mm);
                            }
                            setMoney();
                            // editCart gets the trimmed text while cartList holds the parsed int:
                            // typing 007 stores 7 locally and sends 007.
                            editCart(p_id, c_id, n, s_id);
                            dialog.dismiss();
                        }
                    });
                    ed_num.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Typing 0 is rewritten to 1, which re-enters this watcher; the minus
                            // button is hidden at 0 or 1 and shown from 2 up, so it cannot step
                            // below 1.
                            final String nn = ed_num.getText().toString().trim();
                            if (nn.equals("0")) {
                                ed_num.setText("1");
                                ed_num.setSelection(1);
                            }
                            if (nn.length() < 1) {
                                im_sub.setVisibility(View.GONE);
                            } else {
                                int intValue = Integer.parseInt(nn);
                                if (intValue == 1 || intValue == 0) {
                                    im_sub.setVisibility(View.GONE);
                                    Mytoast.show(mContext, "不能再减少了");
                                } else {
                                    im_sub.setVisibility(View.VISIBLE);
                                    im_sub.setImageResource(R.drawable.reduce);
                                }
                            }
                        }
                    });
                    // Empty input becomes 1 and 999999 is the cap; each setText runs the watcher,
                    // which updates the minus button.
                    im_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String nn = ed_num.getText().toString().trim();
                            if (nn.length() < 1) {
                                ed_num.setText("1");
                            } else {
                                int intValue = Integer.parseInt(nn);
                                if (intValue == 999999) {
                                    Mytoast.show(getActivity(), "数量最多999999");
                                } else {
                                    ed_num.setText((intValue + 1) + "");
                                }
                            }
                        }
                    });


                    // Has no floor of its own: stepping from 2 to 1 makes the watcher hide this
                    // button, and a 0 would be rewritten to 1.
                    im_sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String nn = ed_num.getText().toString().trim();
                            if (nn.length() < 1) {
                                ed_num.setText("");
                            } else {
                                int intValue = Integer.parseInt(nn);
                                ed_num.setText((intValue - 1) + "");
                            }
                        }
                    });
                }
            });
            // Steps up from the amount captured at bind time, to at most 999999; setMoney's notify
            // rebinds the row, so the next tap starts from the new amount. For example, 4 becomes
            // 5 locally and 5 is sent to editCart.
            mHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int amount = p_acount;
                    if (amount == 999999) {
                        Mytoast.show(getActivity(), "数量最多999999");
                    } else {
                        amount++;
                        for (int j = 0; j < cartList.size(); j++) {
                            Map<String, Object> mm = cartList.get(j);
                            int oldC = MapUtil.getInt(mm, "c_id");
                            if (c_id == oldC) {
                                mm.put("c_amount", amount);
                            }
                            cartList.set(j, mm);
                        }
                        setMoney();
                        String s = amount + "";
                        editCart(p_id, c_id, s, s_id);
                    }
                }
            });
            // Steps down only while the amount is above 1; at 1 the tap does nothing and shows no
            // toast.
            mHolder.ivSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int amount = p_acount;
                    if (amount > 1) {
                        amount--;
                        for (int j = 0; j < cartList.size(); j++) {
                            Map<String, Object> mm = cartList.get(j);
                            int oldC = MapUtil.getInt(mm, "c_id");
                            if (c_id == oldC) {
                                mm.put("c_amount", amount);
                            }
                            cartList.set(j, mm);
                        }
                        setMoney();
                        String s = amount + "";
                        editCart(p_id, c_id, s, s_id);
                    }
                }
            });
            final ImageView cb1 = mHolder.cb1;
            final ImageView cb2 = mHolder.cb2;
            // Shop box: when it was unchecked at bind time, it selects the shop and every row of
            // it; when it was checked, it removes the shop and every c_id of its rows.
            cb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!click1) {
                        if (!shopSelectList.contains(shop_id)) {
                            shopSelectList.add(shop_id);
                        }
                        for (int i = 0; i < cartList.size(); i++) {
                            if (shop_id == MapUtil.getInt(cartList.get(i), "shop_id")) {
                                int c_id = MapUtil.getInt(cartList.get(i), "c_id");
                                if (!goodSelectList.contains(c_id)) {
                                    // Rows already picked one by one are not added twice, so each
                                    // c_id stays in the list once.
                                    goodSelectList.add(c_id);
                                }
                            }
                        }
                        // setMoney's notify redraws every row of the shop with its new box image
                        // and updates the total.
                        setMoney();
                    } else {
                        if (shopSelectList.contains(shop_id)) {
                            for (int j = 0; j < shopSelectList.size(); j++) {
                                // get(j) returns an Integer, which == unboxes against the int, so
                                // this compares values; remove(j) removes by index, and j--
                                // revisits the slot that the next element shifted into.
                                if (shopSelectList.get(j) == shop_id) {
                                    shopSelectList.remove(j);
                                    j--;
                                }
                            }
                            // Drops the c_id of every row of this shop, so the total falls by all
                            // of that shop's items at once.
                            for (int i = 0; i < cartList.size(); i++) {
                                if (shop_id == MapUtil.getInt(cartList.get(i), "shop_id")) {
                                    int c_id = MapUtil.getInt(cartList.get(i), "c_id");
                                    if (goodSelectList.contains(c_id)) {
                                        for (int j = 0; j < goodSelectList.size(); j++) {
                                            if (goodSelectList.get(j) == c_id) {
                                                goodSelectList.remove(j);
                                                j--;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        setMoney();
                    }

                }
            });
            // Row box: checking adds the c_id and then sets the shop box to whether all of the
            // shop's rows are now selected; unchecking removes the c_id and clears the shop box.
            cb2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!click2) {
                        if (!goodSelectList.contains(c_id)) {
                            goodSelectList.add(c_id);
                        }
                        // For example, shop 5 has c_ids 1 and 2 with 1 selected; checking 2 leaves
                        // no unselected row, so 5 is added.
                        if (ifShopGoodsAllSelect(shop_id, goodSelectList)) {
                            if (!shopSelectList.contains(shop_id)) {
                                shopSelectList.add(shop_id);
                            }
                        } else {
                            if (shopSelectList.contains(shop_id)) {
                                for (int j = 0; j < shopSelectList.size(); j++) {
                                    if (shopSelectList.get(j) == shop_id) {
                                        shopSelectList.remove(j);
                                        j--;
                                    }
                                }
                            }
                        }
                        setMoney();
                    } else {
                        // Once one row of the shop is unselected, the shop cannot count as fully
                        // selected, so its shop_id is removed as well.
                        if (goodSelectList.contains(c_id)) {
                            for (int j = 0; j < goodSelectList.size(); j++) {
                                if (goodSelectList.get(j) == c_id) {
                                    goodSelectList.remove(j);
                                    j--;
                                }
                            }
                            if (shopSelectList.contains(shop_id)) {
                                for (int j = 0; j < shopSelectList.size(); j++) {
                                    if (shopSelectList.get(j) == shop_id) {
                                        shopSelectList.remove(j);
                                        j--;
                                    }
                                }
                            }
                        }
                        setMoney();
                    }

                }
            });
        }

        /**
         * Views of one item_cart row, filled by ButterKnife when getView creates the Holder.
         */
        class Holder {
            @BindView(R.id.cb1)
            ImageView cb1;
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_a_name)
            TextView tvAName;
            @BindView(R.id.ll_shop)
            LinearLayout llShop;
            @BindView(R.id.iv_delete)
            ImageView ivDelete;
            @BindView(R.id.cb2)
            ImageView cb2;
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_spec)
            TextView tvSpec;
            @BindView(R.id.ll_no)
            LinearLayout llNo;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.iv_sub)
            ImageView ivSub;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.iv_add)
            ImageView ivAdd;
            @BindView(R.id.ll_have)
            LinearLayout llHave;
            @BindView(R.id.ll_goods)
            LinearLayout llGoods;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Grid adapter for the list given at construction, which it keeps by reference; getItem and
     * getItemId return null and 0, as in MListAdapter.
     */
    public class GoodsAdapter extends BaseAdapter {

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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Holder mHolder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_goods, viewGroup, false);
                mHolder = new Holder(view);
                view.setTag(mHolder);
            } else {
                mHolder = (Holder) view.getTag();
            }
            // min_price and sale are shown with plain number-to-string conversion, so a price of
            // 10 shows as 10.0.
            final Map<String, Object> map = list.get(i);
            final int p_id = MapUtil.getInt(map, "p_id");
            final String logo = MapUtil.getString(map, "p_logo");
            String name = MapUtil.getString(map, "p_name");
            final float price = MapUtil.getFloat(map, "min_price");
            final int sale = MapUtil.getInt(map, "sale");

            // Loads the logo for every row, prefixed with the API base address, with no_pic as the
            // placeholder while loading.
            Glide.with(mContext).load("https://shop-api.example/" + logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(mHolder.ivPic);
            mHolder.tvAmount.setText("" + sale);
            mHolder.tvPrice.setText("" + price);
            mHolder.tvTitle.setText(name);
            return view;
        }

        /**
         * Views of one item_hot_goods row, filled by ButterKnife in the constructor.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_amount)
            TextView tvAmount;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
