/*
 * Shows a paged product list fetched from a shop API. The first six products fill the hsv1
 * container as cards, and every product fills the list beneath it. All of this sits inside a swipe
 * layout that offers pull-to-refresh and load-more. page is the shared state: refresh resets it to
 * 1, load-more advances it, and getGoodsList sends it. onSuccess then uses page == 1 to choose
 * between replacing productList and rebuilding the adapter, or appending to the list. Tapping a
 * card or a list row opens ActivityGoodsDetail with that product's p_id.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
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

public class ActivityGoodListNew extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.hsv_1)
    LinearLayout hsv1;
    @BindView(R.id.lv)
    NoScrollListView lv;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    Context mContext;
    List<Map<String, Object>> productList;
    int tab = 0;
    int type = 1;
    int page = 1;//页码
    RecycleViewDivider divider1;
    GoodsAdapter goodsAdapter;
    LinearLayoutManager layoutManager;

    GridItemDecoration divider2;
    GridLayoutManager gridLayoutManager;

    StaggeredDividerItemDecoration divider3;
    StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_new);
        ((App) getApplication()).activities.add(this);

        mContext = this;
        // Binding must come after setContentView so the views exist, and before init, which uses
        // the bound fields at once.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        //layoutManager
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        divider1 = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.bac_color2));

        //gridLayoutManager
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        divider2 = new GridItemDecoration.Builder(mContext)
                .setHorizontalSpan(R.dimen.common_vew_column_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.bac_color2)
                .setShowLastLine(true)
                .build();

        //StaggeredGridLayoutManager
        //参数1、列数
        //参数2、方向
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        divider3 = new StaggeredDividerItemDecoration(mContext, 5);

        //下拉刷新
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes onSuccess replace the list and rebuild both the top
                // cards and the adapter, rather than append.
                page = 1;
                getGoodsList();
            }
        });
        //加载下一页
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request is sent, unless nothing has loaded yet, in
                // which case page 1 is requested again. onSuccess reads page to choose between
                // append and replace.
                if (productList != null) page++;
                getGoodsList();
            }
        });

        type = 1;
        // The first request is sent here with page still 1.
        getGoodsList();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes productList directly, because the adapter's rows are that
                // list's items in the same order.
                int pId = MapUtil.getInt(productList.get(position), "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", pId));
            }
        });
        // The banner spans the screen width less 5dp on each side, and its height keeps a 365:90
        // ratio. For example, a width of 720 px gives 720 / 365 × 90 ≈ 177.5, stored as 177. The
        // 365d literal forces floating division; integer division would give 1 × 90.
        int width = MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 5) * 2;
        double size = width / 365d * 90;
        ViewGroup.LayoutParams layoutParams = ivCenter.getLayoutParams();
        layoutParams.height = (int) size;
        layoutParams.width = width;
        ivCenter.setLayoutParams(layoutParams);
        Glide.with(mContext).load(R.drawable.banner90).into(ivCenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Making hsv1 focusable in touch mode lets requestFocus succeed while the user is touching
        // the screen; otherwise the request is ignored in touch mode.
        hsv1.setFocusable(true);
        hsv1.setFocusableInTouchMode(true);
        hsv1.requestFocus();
        hsv1.requestFocusFromTouch();
    }

    /**
     * setTop rebuilds the top cards from scratch on every call and requires productList to be
     * non-null. It is called only on a page-1 response.
     */
    void setTop() {
        hsv1.removeAllViews();
        // at most the first six products
        for (int i = 0; i < 6 && i < productList.size(); i++) {
            Map<String, Object> map = productList.get(i);
            String name = MapUtil.getString(map, "p_name");
            int p_id = MapUtil.getInt(map, "p_id");
            String logo = MapUtil.getString(map, "p_logo");
            int sale = MapUtil.getInt(map, "sale");
            double price = MapUtil.getDouble(map, "min_price");
            // Inflating with a null parent means the layout params of the item's XML root are not
            // applied when the card is added.
            View view2 = getLayoutInflater().inflate(R.layout.item_goods_new, null);
            FrameLayout fl1 = view2.findViewById(R.id.fl_1);
            ImageView ivLogo = view2.findViewById(R.id.iv_logo);
            TextView tvName = view2.findViewById(R.id.tv_name);
            TextView tvNowPrice = view2.findViewById(R.id.tv_now_price);
            TextView tvYuanPrice = view2.findViewById(R.id.tv_yuan_price);
            TextView tvNum = view2.findViewById(R.id.tv_num);
            tvName.setText(name);
            tvNowPrice.setText("" + price);
            // The struck-through price is min_price plus 2, prefixed with the rmb string. For
            // example, a min_price of 8.5 shows "8.5" as the current price and rmb + "10.5"
            // crossed out.
            tvYuanPrice.setText(getString(R.string.rmb) + (price + 2));
            // setFlags replaces every paint flag with just strike-through and anti-aliasing.
            tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvName.setText(name);
            tvNum.setText("销量" + sale);
            Glide.with(mContext).load("https://shop.example/" + logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(ivLogo);
            fl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // p_id is a fresh local on each loop pass, so each card opens its own product.
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });
            hsv1.addView(view2);
        }


    }

    /**
     * stop closes the loading dialog and ends both swipe indicators. Every outcome of getGoodsList
     * calls it before showing its toast, and any exception it raises is only printed.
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

    void getGoodsList() {
        try {
            // With no network, a toast is shown and no request is sent. A load-more page is
            // stepped back and the swipe indicators are ended.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                if (page > 1) page--;
                stop();
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request sends cmd=productList, a fixed type of "0", and the current page.
        Map<String, String> pm = new HashMap<>();
        pm.put("cmd", "productList");
        pm.put("type", 0 + "");
        pm.put("page", page + "");
        // The dialog opened here is closed by stop in the no-network path and in both onError and
        // onSuccess.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", pm, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    // A failed load-more steps page back, so the next load-more asks for the same
                    // page again. Page 1 is never lowered.
                    if (page > 1) page--;
                    stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    // Flags -2 and -1 only show a toast. Flag 0 means no items were returned, and
                    // flag 1 carries the list under data.list. Any other flag leaves the screen
                    // unchanged.
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            try {
                                // An empty first page replaces productList with an empty list, so
                                // setTop adds no cards and the adapter shows no rows.
                                if (page == 1) {
                                    productList = new ArrayList<>();
                                    setTop();
                                    goodsAdapter = new GoodsAdapter();
                                    lv.setAdapter(goodsAdapter);
                                    Mytoast.show(mContext, "暂无此类产品");
                                } else {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case 1:
                            try {
                                Log.e("http", result.toString());
                                // The cast is unchecked. If data has no "list" entry, li is null,
                                // and the toString call below throws into the catch, leaving the
                                // current list untouched.
                                List<Map<String, Object>> li = (List<Map<String, Object>>) result.getData().get("list");
                                Log.e("data2", li.toString());
                                // Page 1 replaces the list; later pages append. For example, 10
                                // items on page 1 and then 10 on page 2 give 20 rows after
                                // notifyDataSetChanged.
                                if (page == 1) {
                                    productList = li;
                                    setTop();
                                    goodsAdapter = new GoodsAdapter();
                                    lv.setAdapter(goodsAdapter);
                                } else {
                                    // Appending relies on productList and goodsAdapter from an
                                    // earlier page-1 success. Load-more only moves page above 1
                                    // once productList is non-null.
                                    productList.addAll(li);
                                    goodsAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is handled here, and it closes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Rows read productList directly. getItem returns null and getItemId returns 0, so callers
     * must work by position, as the item click listener does.
     */
    class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // productList is never null here, because the adapter is only created right after
            // productList is assigned.
            return productList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // A new row is inflated only when there is no view to recycle, and its Holder is kept
            // in the tag so reused rows skip the view lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_goods_list1, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            ViewGroup.LayoutParams layoutParams = holder.ivPic.getLayoutParams();
            // The picture is a square whose side is half of the screen width less 45dp. For
            // example, a 1080 px screen at density 3 gives (1080 − 135) / 2 = 472 px after integer
            // division.
            layoutParams.height = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45)) / 2;
            layoutParams.width = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45)) / 2;
            holder.ivPic.setLayoutParams(layoutParams);
            Map<String, Object> map = productList.get(position);
            String name = MapUtil.getString(map, "p_name");
            MapUtil.getInt(map, "p_id");
            String logo = MapUtil.getString(map, "p_logo");
            int sale = MapUtil.getInt(map, "sale");
            double price = MapUtil.getDouble(map, "min_price");
            holder.tvTitle.setText(name);
            // tvYuanPrice shows the raw min_price with no currency prefix.
            holder.tvYuanPrice.setText("" + price);
            holder.tvSale.setText("销量" + sale + "件");
            Glide.with(mContext).load("https://shop.example/" + logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            return convertView;
        }

        public class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_yuan_price)
            TextView tvYuanPrice;
            @BindView(R.id.tv_sale)
            TextView tvSale;

            public Holder(View view) {
                // ButterKnife.bind finds the generated Holder_ViewBinding, which fills the four
                // fields from this row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
