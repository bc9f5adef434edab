/*
 * Shows a paged product list from a shop API, with four sort tabs and three layouts: vertical
 * list, two-column grid and two-column staggered grid. onCreate binds views and calls init, which
 * builds the layouts, wires pull-to-refresh (page back to 1) and load-more (next page), and reads
 * category ids and the title from the launching Intent. getGoodsList posts the tab, page and ids.
 * Its callback replaces productList on page 1 or appends to it. The inner adapter draws
 * productList and picks its row layout from the shared type field. Tab clicks reload from page 1,
 * and the layout dialog changes type and builds a new adapter.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*商品列表*/
public class ActivityGoodList extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.view_default)
    View viewDefault;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.view_new)
    View viewNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.view_sale)
    View viewSale;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_price)
    View viewPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Activity context, kept for toasts, dialogs, inflation and image loading inside the inner
     * classes.
     */
    Context mContext;

    /**
     * Each of the three layout modes has one layout manager and one decoration, built once in init
     * and swapped in by the set*View methods.
     */
    LinearLayoutManager layoutManager;
    RecycleViewDivider divider1;
    GridLayoutManager gridLayoutManager;
    GridItemDecoration divider2;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    StaggeredDividerItemDecoration divider3;

    /**
     * Sort tab sent as the request's "type" parameter: 0 default, 1 new, 2 sale, 3 price, as set
     * by onViewClicked and drawn by initTextView.
     */
    int tab = 0;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Shared with the adapter: page 1 replaces this reference, and later pages append to it in
     * place, so the adapter's list and this one stay the same object.
     */
    List<Map<String, Object>> productList;

    int type = 1;//1:垂直列表，2：矩阵，3：瀑布流
    /**
     * 1-based page number. It is reset to 1 by refresh and by tab changes, raised by load-more,
     * and lowered again when a request for a later page cannot be made or fails.
     */
    int page = 1;
    /**
     * Category filters taken from the launching Intent. They default to 0 when the extra is absent
     * and are sent with every request.
     */
    int ft_parent = 0;
    int ft_id = 0;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registering in the App's activity list and binding views must come before init, which
        // reads the bound swipeToLoad, swipeTarget and tvTitle.
        setContentView(R.layout.activity_goods_list);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        ButterKnife.bind(this);
        init();
    }


    void init() {
        //list
        layoutManager = new LinearLayoutManager(ActivityGoodList.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        divider1 = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                10,
                this.getResources().getColor(R.color.bac_color2));
        //square
        gridLayoutManager = new GridLayoutManager(ActivityGoodList.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        divider2 = new GridItemDecoration.Builder(mContext)
                .setHorizontalSpan(R.dimen.common_vew_column_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.bac_color2)
                .setShowLastLine(true)
                .build();


        //waterfall
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        // The staggered manager is built with two spans and HORIZONTAL, then switched to VERTICAL,
        // so it ends as two vertical columns like the grid.
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        divider3 = new StaggeredDividerItemDecoration(mContext, 5);

        //下拉刷新
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from the first page, so the success branch for
                // page 1 replaces the list instead of appending.
                page = 1;
                getGoodsList();
            }
        });
        //加载更多
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; if the request is not made or fails,
                // getGoodsList lowers it again so the next load-more asks for the same page.
                page++;
                getGoodsList();
            }
        });

        type = 1;
        setLinearLayoutView();

        // Both ids fall back to 0 if the extra is missing; the title replaces the layout's text
        // only when it is non-empty.
        ft_id = getIntent().getIntExtra("ft_id", 0);
        ft_parent = getIntent().getIntExtra("ft_parent", 0);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        initTextView();
        getGoodsList();
    }

    /**
     * Ends the loading dialog and both swipe indicators. The try block keeps a failure here from
     * reaching the network callback that calls it.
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

    void setLinearLayoutView() {//竖列
        // Removing all three decorations first, even ones not attached, means that after any
        // switch exactly one decoration is on the RecyclerView and spacing is never doubled.
        swipeTarget.removeItemDecoration(divider1);
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(divider1);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
    }

    void setGlideLayoutView() {//矩阵
        swipeTarget.removeItemDecoration(divider1);
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(gridLayoutManager);
        swipeTarget.addItemDecoration(divider2);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
    }

    void setStaggeredGridLayoutManager() {//瀑布流
        swipeTarget.removeItemDecoration(divider1);
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(staggeredGridLayoutManager);
        swipeTarget.addItemDecoration(divider3);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
    }
    //获取商品列表
    void getGoodsList() {

        //联网检查
        try {
            // When offline no request is sent, but the page step taken by load-more is undone and
            // the indicators are stopped, so the UI does not stay in a loading state.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                if (page > 1) {
                    page--;
                }
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "productList");
        // The numbers are sent as strings, e.g. tab 2, page 3, ft_parent 0, ft_id 0 gives type=2,
        // page=3, ft_parent=0, ft_id=0 along with cmd=productList.
        map.put("type", tab + "");
        map.put("page", page + "");
        map.put("ft_parent", ft_parent + "");
        map.put("ft_id", ft_id + "");

        LoadDialog.start(mContext);
        try {
            //发起请求
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", map,
                    new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same rollback as the offline case: a failed load-more at page 3 goes
                            // back to 2, while page 1 stays 1.
                            if (page > 1) {
                                page--;
                            }
                            stop();
                            Mytoast.show(mContext, "网络错误,请稍候重试");
                        }

                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> result) {
                            // Indicators stop before the flag is examined, so every flag value,
                            // including unknown ones that match no case, ends the loading state.
                            stop();
                            switch (result.getFlag()) {
                                case -1:
                                    Mytoast.show(mContext, "网络错误-1");
                                    break;
                                case -2:
                                    Mytoast.show(mContext, "网络错误-2");
                                    break;
                                // Flag 0 means no rows for this page. On page 1 the screen is
                                // emptied with a new empty list; on later pages only the
                                // end-of-list toast is shown and the page counter is left raised.
                                case 0://没有数据了
                                    try {
                                        if (page == 1) {
                                            productList = new ArrayList<>();
                                            if (recyclerViewAdapter == null) {
                                                recyclerViewAdapter = new RecyclerViewAdapter(productList);
                                                swipeTarget.setAdapter(recyclerViewAdapter);
                                            } else {
                                                recyclerViewAdapter.setDate(productList);
                                                recyclerViewAdapter.notifyDataSetChanged();
                                            }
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
                                        // The rows come from the "list" key of the result data. If
                                        // it is missing, data.toString() throws, and the catch
                                        // below logs it and leaves the display as it was.
                                        List<Map<String, Object>> data = (List<Map<String, Object>>) result.getData().get("list");
                                        Log.e("data2", data.toString());
                                        if (page == 1) {
                                            productList = data;
                                            if (recyclerViewAdapter == null) {
                                                recyclerViewAdapter = new RecyclerViewAdapter(productList);
                                                swipeTarget.setAdapter(recyclerViewAdapter);
                                            } else {
                                                recyclerViewAdapter.setDate(productList);
                                                recyclerViewAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // The insert range starts at the old size; e.g. 20
                                            // rows plus 10 new notifies positions 20 to 29.
                                            // setDate has already called notifyDataSetChanged
                                            // before this range notice.
                                            int startNum = productList.size();
                                            productList.addAll(data);
                                            recyclerViewAdapter.setDate(productList);
                                            recyclerViewAdapter.notifyItemRangeInserted(startNum, data.size());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any tab change restarts at page 1. The case for the current tab highlights its text and
     * underline in the primary color, resets the other three, and then reloads the list.
     */
    void initTextView() {
        page = 1;
        switch (tab) {
            case 0:
                tvDefault.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                tvNew.setTextColor(this.getResources().getColor(R.color.word_color));
                tvPrice.setTextColor(this.getResources().getColor(R.color.word_color));
                tvSale.setTextColor(this.getResources().getColor(R.color.word_color));
                viewDefault.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
                viewNew.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewPrice.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewSale.setBackgroundColor(this.getResources().getColor(R.color.white));
                getGoodsList();
                break;
            case 1:
                tvNew.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                tvDefault.setTextColor(this.getResources().getColor(R.color.word_color));
                tvPrice.setTextColor(this.getResources().getColor(R.color.word_color));
                tvSale.setTextColor(this.getResources().getColor(R.color.word_color));
                viewNew.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
                viewDefault.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewPrice.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewSale.setBackgroundColor(this.getResources().getColor(R.color.white));
                getGoodsList();
                break;
            case 2:
                tvSale.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                tvNew.setTextColor(this.getResources().getColor(R.color.word_color));
                tvPrice.setTextColor(this.getResources().getColor(R.color.word_color));
                tvDefault.setTextColor(this.getResources().getColor(R.color.word_color));
                viewSale.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
                viewNew.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewPrice.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewDefault.setBackgroundColor(this.getResources().getColor(R.color.white));
                getGoodsList();
                break;
            case 3:
                tvPrice.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                tvNew.setTextColor(this.getResources().getColor(R.color.word_color));
                tvDefault.setTextColor(this.getResources().getColor(R.color.word_color));
                tvSale.setTextColor(this.getResources().getColor(R.color.word_color));
                viewPrice.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
                viewNew.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewSale.setBackgroundColor(this.getResources().getColor(R.color.white));
                viewDefault.setBackgroundColor(this.getResources().getColor(R.color.white));
                getGoodsList();
                break;
        }
    }

    /**
     * typeOld is the mode before the dialog choice; picking the mode already shown changes
     * nothing.
     */
    void initTableView(int typeOld) {
        if (type == typeOld) {
            return;
        }
        switch (type) {
            case 1:
                setLinearLayoutView();
                break;
            case 2:
                setGlideLayoutView();
                break;
            case 3:
                setStaggeredGridLayoutManager();
                break;
        }
        // A new adapter is set so that no view holder inflated with the previous mode's row layout
        // is reused; onCreateViewHolder then inflates rows for the new type over the same
        // productList.
        recyclerViewAdapter = new RecyclerViewAdapter(productList);
        swipeTarget.setAdapter(recyclerViewAdapter);
    }


    @OnClick({R.id.iv_back, R.id.iv_change, R.id.ll_default, R.id.ll_new, R.id.ll_price, R.id.ll_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_change://选择显示形式
                // Dialog positions 0, 1 and 2 map to type 1 (vertical), 2 (grid) and 3
                // (staggered).
                String[] types = {"竖式", "表格式", "瀑布流式"};
                AlertDialog.Builder choice = new AlertDialog.Builder(mContext);
                choice.setItems(types, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int typeOld = type;
                        if (which == 0) {
                            type = 1;
                        }
                        if (which == 1) {
                            type = 2;
                        }
                        if (which == 2) {
                            type = 3;
                        }
                        initTableView(typeOld);
                    }
                });
                choice.show();
                break;
            case R.id.ll_default:
                tab = 0;
                initTextView();
                break;
            case R.id.ll_new:
                tab = 1;
                initTextView();
                break;
            // The price tab maps to 3 and the sale tab to 2, matching the cases in initTextView.
            case R.id.ll_price:
                tab = 3;
                initTextView();
                break;
            case R.id.ll_sale:
                tab = 2;
                initTextView();
                break;
        }
    }

    //根据状况修改不同view
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private List<Map<String, Object>> list;

        /**
         * Replaces the list reference and redraws everything; callers that then notify a narrower
         * range still get this full refresh.
         */
        public void setDate(List<Map<String, Object>> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public RecyclerViewAdapter(List<Map<String, Object>> goodsList) {
            list = goodsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // The row layout follows the activity's current type: 2 gives item_goods_list2, 3
            // gives item_goods_list3, and 1 or any other value gives item_goods_list1.
            int layout = type == 2 ? R.layout.item_goods_list2 : R.layout.item_goods_list1;
            layout = type == 3 ? R.layout.item_goods_list3 : layout;
            View v = LayoutInflater.from(mContext).inflate(layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
            //大小转换
            ViewGroup.LayoutParams layoutParams = holder.ivPic.getLayoutParams();
            // The image is made square at half of the window width less 45 dp; e.g. a width of
            // 1080 with dp2px returning 135 gives (1080 - 135) / 2 = 472, using integer division.
            layoutParams.width = layoutParams.height = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45)) / 2;
            holder.ivPic.setLayoutParams(layoutParams);

            Map<String, Object> map = list.get(i);
            String title = MapUtil.getString(map, "p_name");
            // p_id is final so the click listener below can take it; tapping the row opens the
            // detail screen with it as the "p_id" extra.
            final int p_id = MapUtil.getInt(map, "p_id");
            String pic = MapUtil.getString(map, "p_logo");
            int sale = MapUtil.getInt(map, "sale");
            double price = MapUtil.getDouble(map, "min_price");

            holder.tvTitle.setText(title);
            // The price is shown as Java prints the double, e.g. 9.9 or 10.0, with no formatting
            // applied.
            holder.tvYuanPrice.setText(price + "");
            holder.tvSale.setText("销量" + sale + "件");
            // The image path from p_logo is appended to the shop's base address, and the
            // placeholder is shown while it loads or when loading fails.
            Glide.with(mContext)
                    .load("https://shop.example/" + pic)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class)
                            .putExtra("p_id", p_id)
                    );
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of failing, which covers an adapter built before
            // any list has arrived.
            return list == null ? 0 : list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_yuan_price)
            TextView tvYuanPrice;
            @BindView(R.id.tv_sale)
            TextView tvSale;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding against itemView fills the four annotated fields through the generated
                // binding class, so they are ready when onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
