/*
 * Loads the signed-in member's cart from the cart API. It shows the cart with a computed total, a
 * row count, an empty-state panel and a grid of recommended goods. getCartList runs when the view
 * is created and on every pull-to-refresh. Its success callback hands the data to setCart, which
 * replaces both lists and builds new adapters for both views. One RowAdapter class draws either
 * list, switched by its cart flag, and tapping a recommendation opens that product's detail
 * screen.
 */
package com.eldaria.as_pdd.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.menuListView.SwipeMenuListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Cart, list style: the cart rows in a SwipeMenuListView with their total, and recommendations. */
public class FragmentCart1 extends Fragment {
    /**
     * The hosting activity, taken in onCreateView. It is used by the toasts, the request, Glide
     * and the adapters.
     */
    Context mContext;
    Unbinder unbinder;
    RelativeLayout rlTitle;
    ProgressBar xlistviewHeaderProgressbar;
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    SwipeMenuListView swipeTarget;
    TextView tvNothingDes;
    LinearLayout llNothing;
    NoScrollGridView gv;
    LinearLayout llTuijian;
    SwipeToLoadLayout swipeToLoad;
    ImageView cb;
    TextView tvTotalPrice;
    TextView tvAmount;
    LinearLayout llSure;
    /**
     * Replaced as a whole by setCart. A missing list in the reply becomes an empty list, so this
     * field is not left null.
     */
    List<Map<String, Object>> cartList = new ArrayList<>();
    /**
     * The grid's click handler reads this list by position, so it must be the same list the grid's
     * adapter was built from.
     */
    List<Map<String, Object>> hotList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_cart1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pull-to-refresh sends the same request again, and stop() ends the refresh spinner when
        // the reply arrives.
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCartList();
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes hotList, which matches the grid because setCart builds the
                // grid's adapter from that same list.
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", MapUtil.getInt(hotList.get(position), "p_id")));
            }
        });
        getCartList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests cartList for the user id that LocalDate gives. The dialog started here is stopped
     * by every callback.
     */
    void getCartList() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "cartList");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        LoadDialog.start(mContext);
        PostUtil.PostWithMapBack("https://shop-api.example/", "api/cartApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                stop();
                // Flag 0 is passed to setCart just like flag 1, so an empty cart still updates the
                // screen, which then shows the empty panel. Other flags only show a toast
                // containing the flag number.
                if (httpResult.getFlag() == 0 || httpResult.getFlag() == 1) {
                    setCart(httpResult.getData());
                } else {
                    Mytoast.show(mContext, "网络错误" + httpResult.getFlag());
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
    }

    /**
     * Closes the load dialog and ends the pull-to-refresh spinner. onSuccess, onError and
     * onComplete all call it.
     */
    void stop() {
        LoadDialog.stop();
        // The refresh layout is checked because it can be null when the reply arrives. The dialog
        // is stopped either way.
        if (swipeToLoad != null) {
            swipeToLoad.setRefreshing(false);
        }
    }

    /**
     * data must not be null. A missing "list" or "hotList" entry is treated as an empty list.
     */
    void setCart(Map<String, Object> data) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("list");
        List<Map<String, Object>> hot = (List<Map<String, Object>>) data.get("hotList");
        cartList = list == null ? new ArrayList<Map<String, Object>>() : list;
        hotList = hot == null ? new ArrayList<Map<String, Object>>() : hot;
        // The total is the sum of the unit price sp_price2 times c_amount over all cart rows. For
        // example, rows of 12.5 x 2 and 3.0 x 1 give 28.0.
        float total = 0;
        for (Map<String, Object> row : cartList) {
            total += MapUtil.getFloat(row, "sp_price2") * MapUtil.getInt(row, "c_amount");
        }
        // Rounds to two decimals. For example, 28.456 becomes round(2845.6) = 2846, and 2846 / 100
        // gives "28.46". A whole total prints as "28.0".
        tvTotalPrice.setText(Math.round(total * 100) / 100.00f + "");
        // Counts rows, not units. Two rows with amounts 3 and 1 show 2.
        tvAmount.setText(cartList.size() + "");
        // The empty panel is shown only when the cart list has no rows.
        llNothing.setVisibility(cartList.isEmpty() ? View.VISIBLE : View.GONE);
        tvNothingDes.setText("购物车还是空的");
        // New adapters are built on each reply, so both views always show the lists just assigned.
        swipeTarget.setAdapter(new RowAdapter(cartList, true));
        llTuijian.setVisibility(hotList.isEmpty() ? View.GONE : View.VISIBLE);
        gv.setAdapter(new RowAdapter(hotList, false));
    }

    /** Cart rows (price and amount) or recommended goods (lowest price and sales). */
    class RowAdapter extends BaseAdapter {
        /**
         * The same list object that setCart assigned, read directly and not copied.
         */
        final List<Map<String, Object>> rows;
        /**
         * true for cart rows and false for recommendations. It picks which price key and which
         * count the row shows.
         */
        final boolean cart;

        RowAdapter(List<Map<String, Object>> rows, boolean cart) {
            this.rows = rows;
            this.cart = cart;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Every field is then set
            // again, so a reused row keeps none of the old row's text.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_like_goods, parent, false);
            }
            // Cart rows show sp_price2 and "x" plus c_amount, for example "x2". Recommendation
            // rows show min_price and the plain sale count.
            Map<String, Object> row = rows.get(position);
            // p_logo is a path appended to the API host. The no_pic placeholder shows while the
            // image loads.
            Glide.with(mContext).load("https://shop-api.example/" + MapUtil.getString(row, "p_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) convertView.findViewById(R.id.iv_pic));
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(MapUtil.getString(row, "p_name"));
            ((TextView) convertView.findViewById(R.id.tv_price)).setText(
                    MapUtil.getFloat(row, cart ? "sp_price2" : "min_price") + "");
            ((TextView) convertView.findViewById(R.id.tv_amount)).setText(
                    cart ? "x" + MapUtil.getInt(row, "c_amount") : MapUtil.getInt(row, "sale") + "");
            return convertView;
        }
    }
}
