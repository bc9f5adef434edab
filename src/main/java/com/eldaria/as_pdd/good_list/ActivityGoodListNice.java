/*
 * Shows a paged product list from an HTTP API: the first six items go in a horizontal strip, and
 * all items go in a two-column grid inside a pull-to-refresh and load-more layout. Pull to refresh
 * resets page to 1, load more advances it, and both go through getGoodsList. On success, page 1
 * replaces productList and rebuilds the strip and adapter, while later pages append to the same
 * list. Failed requests step page back, so the next load-more asks for the same page again.
 * Tapping a grid item or a strip card opens ActivityGoodsDetail with the product's p_id.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityGoodListNice extends Activity {


    Context mContext;

    GoodsAdapter goodsAdapter;
    /**
     * Stays null until the first page-1 reply arrives. The adapter, the strip and the grid click
     * all read it by position, and load-more uses null to mean nothing has loaded yet.
     */
    List<Map<String, Object>> productList;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.hsv_1)
    LinearLayout hsv1;
    @BindView(R.id.lv)
    NoScrollGridView lv;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    int tab = 0;
    int type = 1;




    /**
     * A 1-based page number, sent with each request. It moves up before a load-more request and
     * back down on failure, but never below 1.
     */
    int page = 1;
    GridItemDecoration divider2;
    RecycleViewDivider divider1;
    StaggeredDividerItemDecoration divider3;
    LinearLayoutManager layoutManager;
    GridLayoutManager gridLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity adds itself to App's shared activities list.
        setContentView(R.layout.activity_goods_list_nice);
        ((App) getApplication()).activities.add(this);




        mContext = this;
        // Must follow setContentView, because binding searches the decor view. init must follow
        // the binding, because it uses swipeToLoad, lv and ivCenter.
        ButterKnife.bind(this);
        init();
    }


    void init() {



        //创建默认的垂直线性LayoutManager
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A vertical divider, built with a spacing argument of 10 and the bac_color2 colour.
        divider1 = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.bac_color2));



        // A two-column vertical grid manager.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        divider2 = new GridItemDecoration.Builder(mContext)
                .setHorizontalSpan(R.dimen.common_vew_column_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.bac_color2)
                .setShowLastLine(true)
                .build();



        // Built horizontal, then switched to vertical on the next line, so it ends up as a
        // two-column vertical staggered grid.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);

        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);

        divider3 = new StaggeredDividerItemDecoration(mContext, 5);


        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                page = 1;
                getGoodsList();
            }
        });
        // Load-more shares page with refresh, so a refresh during paging resets page to 1 and the
        // next reply replaces the list.
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Until a first list has loaded this asks for page 1 again. Otherwise the page
                // advances before the request, so the reply is appended to productList.
                page = productList == null ? 1 : page + 1;
                getGoodsList();
            }
        });




        type =1;

        // The first load runs with page still 1, so its reply replaces productList and builds the
        // strip and adapter.
        getGoodsList();




        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Positions index productList directly, because the adapter's getItem returns
                // null. Grid position 3 opens the product stored at productList index 3.
                int p_id = MapUtil.getInt(productList.get(position), "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));

            }
        });

        Glide.with(mContext).load("https://shop.example/upload/2018-12-29/d3e821e9d4e93695.jpg").into(ivCenter);





    }




    // 刷新焦点
    @Override
    protected void onResume() {
        // Each time the screen resumes, focus is moved to the top strip in both normal and touch
        // mode.
        super.onResume();

        hsv1.setFocusable(true);
        hsv1.setFocusableInTouchMode(true);
        hsv1.requestFocus();
        hsv1.requestFocusFromTouch();

    }


    // Shows up to the first six products in the horizontal strip
    void setTop() {


        // Old cards are cleared first, so a refresh does not stack a second set of cards onto the
        // strip.
        hsv1.removeAllViews();
        // Caps the strip at six items: with 4 products it shows 4 cards, and with 10 it shows 6.
        int count = Math.min(6, productList.size());
        for(int i = 0;i< count;i++) {
            Map<String, Object> map = productList.get(i);
            String p_name =  MapUtil.getString(map, "p_name");
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo =  MapUtil.getString(map, "p_logo");
            int sale = MapUtil.getInt(map, "sale");
            double min_price = MapUtil.getDouble(map, "min_price");





            // Inflated with a null parent, so the layout_ attributes on the item layout's root are
            // not applied.
            View item_goods_vertical = getLayoutInflater().inflate(R.layout.item_goods_nice, null);
            // A 10dp-wide, 220dp-tall spacer that goes after each card.
            View view = new View(mContext);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 220));
            view.setLayoutParams(layoutParams);
            LinearLayout ll_bg;
            ImageView iv_logo;
            TextView tv_title;
            TextView tv_price;
            TextView tv_amount;
            ll_bg = (LinearLayout) item_goods_vertical.findViewById(R.id.ll_bg);
            iv_logo = (ImageView) item_goods_vertical.findViewById(R.id.iv_logo);
            tv_title = (TextView) item_goods_vertical.findViewById(R.id.tv_title);
            tv_price = (TextView) item_goods_vertical.findViewById(R.id.tv_price);
            tv_amount = (TextView) item_goods_vertical.findViewById(R.id.tv_amount);


            tv_title.setText(p_name);
            // Shows the double as Java prints it, so a price of 12 appears as "12.0".
            tv_price.setText("" + min_price);
            tv_amount.setText("" + sale);
            // The logo path is appended to the site's base URL, and no_pic shows until the image
            // loads.
            Glide.with(mContext).load("https://shop.example/" + p_logo).apply(
                    new RequestOptions().placeholder(R.drawable.no_pic)
            ).into(iv_logo);

            // Each listener captures its own iteration's p_id, so each card opens the product it
            // shows.
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });



            // Each card is followed by its spacer, so the strip also ends with a spacer.
            hsv1.addView(item_goods_vertical);
            hsv1.addView(view);


        }


    }









    /**
     * Ends the loading dialog and both swipe indicators. Exceptions are printed and swallowed, so
     * every request outcome can call this without further checks.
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


    /**
     * Posts one request for the current page and updates page, productList, the strip and the grid
     * from the reply. It is called from init, refresh and load-more.
     */
    void getGoodsList() {



        try {

            // When offline, this ends the swipe states, steps the page back and returns. If
            // the check itself throws, the request still goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {

                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                if (page > 1) page--;
                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }






        // The request always sends type "0", whatever the type field holds.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "productList");

        params.put("type", "0");
        params.put("page", "" + page);

        // The dialog opens before the request. stop() closes it in onError and in onSuccess, and
        // it also closes in the offline branch above.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", params, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {

                    stop();
                    if (page > 1) page--;
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();


                    // Flags -1 and -2 step page back and show an error, 1 carries data and 0 means
                    // no items. Any other flag only closes the loading indicators. For example, if
                    // page 2 has loaded, load-more sets page to 3, and a -1 reply moves it back to
                    // 2, so the next load-more asks for 3 again.
                    switch (result.getFlag()) {
                        case -1:
                            if (page > 1) page--;
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            if (page > 1) page--;
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 1:
                            try {
                                Log.e("http", result.toString());
                                // If "list" is missing or is not a list, the cast or the log line
                                // throws into the catch below. Page is not stepped back in that
                                // case.
                                List<Map<String, Object>> data = (List<Map<String, Object>>) result.getData().get("list");

                                Log.e("data2", data.toString());

                                // Page 1 takes the reply list itself as productList and gives the
                                // grid a new adapter over it.
                                if (page == 1) {

                                    productList = data;

                                    setTop();

                                    goodsAdapter = new GoodsAdapter();

                                    lv.setAdapter(goodsAdapter);


                                } else {
                                    // Appends into the same list instance the adapter reads, then
                                    // tells the grid to redraw.
                                    productList.addAll(data);
                                    goodsAdapter.notifyDataSetChanged();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            try {
                                // With no items on page 1, the grid gets an empty list and a new
                                // adapter. setTop is not called, so the strip keeps whatever cards
                                // it already had.
                                if (page == 1) {

                                    productList = new ArrayList<Map<String, Object>>();

                                    goodsAdapter = new GoodsAdapter();

                                    lv.setAdapter(goodsAdapter);


                                    Mytoast.show(mContext, "暂无此类产品");

                                } else {


                                    // Page stays at its advanced value here.
                                    Mytoast.show(mContext, "已经到底了");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        default:
                    }

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }



    }







    /**
     * Reached through the binding's debounced click listener on iv_back. That is the only id
     * handled, and it closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();


                break;
        }
    }




    /**
     * The adapter reads productList on every call. getItem and getItemId return placeholders, so
     * callers must index productList themselves.
     */
    class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return productList.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                // Inflated against the grid with attachToRoot false, so the cell keeps its layout
                // params. The Holder is kept in the view's tag for reuse.
                view = getLayoutInflater().inflate(R.layout.item_home2_chao_goods, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else holder = (Holder) view.getTag();



            // Sizes the picture as a square of (screen width − 45dp) / 2. On a 1080px-wide screen
            // at density 3, that is (1080 − 135) / 2 = 472px per side.
            ViewGroup.LayoutParams layoutParams = holder.ivPic.getLayoutParams();
            layoutParams.width = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45)) / 2;
            layoutParams.height = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45)) / 2;
            holder.ivPic.setLayoutParams(layoutParams);




            // This runs for recycled cells too, so every field is rewritten and no value carries
            // over from an earlier product.
            Map<String, Object> map = productList.get(i);
            String p_name =  MapUtil.getString(map, "p_name");
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo =  MapUtil.getString(map, "p_logo");
            int sale = MapUtil.getInt(map, "sale");
            double min_price = MapUtil.getDouble(map, "min_price");


            holder.tvTitle.setText(p_name);
            holder.tvPrice.setText("" + min_price);
            holder.tvAmount.setText("" + sale);
            Glide.with(mContext).load("https://shop.example/" + p_logo).apply(
                    new RequestOptions().placeholder(R.drawable.no_pic)
            ).into(holder.ivPic);










            return view;
        }

        /**
         * Holds the four views of one cell, so that recycled cells skip the lookups.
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

            /**
             * Fills the fields through the Holder's view binding, using the cell's view as the
             * search root.
             */
            Holder(View view) {
                ButterKnife.bind(this, view);
            }

        }


    }





}
