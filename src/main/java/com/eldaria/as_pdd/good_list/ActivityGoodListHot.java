/*
 * Shows a paged, sortable list of products fetched from a remote API, with pull-to-refresh,
 * load-more and a choice of three list layouts. onCreate binds the views and calls init, which
 * builds all three layout managers and dividers, wires the swipe listeners, picks staggered mode
 * and then calls initTextView and getGoodsList. getGoodsList posts the current tab and page, then
 * either replaces productList for page 1 or appends to it; page is stepped back when a later page
 * fails or comes back empty. The inner adapter reads the activity's type, mContext and
 * productList, so changing the layout rebuilds the adapter.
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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityGoodListHot extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.view_default)
    View viewDefault;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.view_new)
    View viewNew;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.view_sale)
    View viewSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_price)
    View viewPrice;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    /**
     * Sort tab sent as the request's type parameter, set by the click handler: ll_default gives 0,
     * ll_new 1, ll_sale 2 and ll_price 3.
     */
    int tab = 0;
    /**
     * The adapter also reads this when inflating rows, so changing it needs a new adapter (see
     * initTableView).
     */
    int type = 1;//1竖列表 2九宫格 3瀑布流
    Context mContext;
    /**
     * Shared with the adapter. A page-1 response replaces this reference and later pages append to
     * it in place. It stays null until the first page-1 response arrives.
     */
    List<Map<String,Object>> productList;
    /**
     * 1-based page of the current request. Load-more increments it before fetching, and the
     * failure paths decrement it again, so it tracks the last page actually shown.
     */
    int page = 1;
    /**
     * One decoration per layout. Each layout setter removes all three before adding its own, so
     * switching layouts never stacks decorations.
     */
    RecycleViewDivider divider1;
    GridItemDecoration divider2;
    StaggeredDividerItemDecoration divider3;
    LinearLayoutManager layoutManager;
    GridLayoutManager gridLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Holds every request subscription so that onDestroy can dispose any that are still in flight.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_hot);
        App app = (App) getApplication();
        app.activities.add(this);
        mContext = this;
        // Binding must come before init, because init uses the bound views right away.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps a late response from reaching the views of a finished
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Everything is built once up front, so a layout switch only swaps prebuilt objects.
     */
    void init(){
        //线性布局
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        //自定义分割线
        divider1 = new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.bac_color2));
        //九宫格
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL); // 设置为垂直布局，这也是默认的

        divider2 = new GridItemDecoration.Builder(mContext)
                .setHorizontalSpan(R.dimen.common_vew_column_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.bac_color2)
                .setShowLastLine(true)
                .build();
        //瀑布流
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        divider3 = new StaggeredDividerItemDecoration(mContext,5);

        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes onSuccess replace the list rather than
                // append to it.
                page=1;
                getGoodsList();
            }
        });

        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the fetch. onSuccess and onError undo the step if that
                // page brings nothing.
                page++;
                getGoodsList();
            }
        });

        // type must match the installed layout manager, because onCreateViewHolder picks the
        // staggered item layout from it.
        type=3;
        setStaggeredGridLayoutManager();
        initTextView();
        getGoodsList();
    }

    /**
     * A sort click only sets tab. initTextView then recolours the tabs, resets page and fetches
     * again.
     */
    @OnClick({R.id.iv_back, R.id.iv_change, R.id.ll_default, R.id.ll_new, R.id.ll_price, R.id.ll_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_change:
                // Dialog index 0, 1 and 2 maps to type 1, 2 and 3. The previous type is passed on
                // so initTableView can ignore picking the current layout again.
                final String[] items = {"竖式","表格式","瀑布流式"};
                AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int old = type;
                        if (which ==0) type = 1;
                        if (which == 1) type = 2;
                        if (which == 2) type = 3;
                        initTableView(old);
                    }
                });
                builder.show();
                break;
            case R.id.ll_default:
                tab = 0;
                initTextView();
                break;
            case R.id.ll_new:
                tab = 1;
                initTextView();
                break;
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


    /**
     * Called from the offline path, onSuccess and onError to hide the loading dialog and end any
     * refresh or load-more animation. Exceptions are swallowed so this cleanup cannot crash a
     * callback.
     */
    void stop(){
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three layout setters follow one pattern: remove every decoration, install their own
     * manager, add the matching decoration and reset the animator.
     */
    void setLinearLayoutView(){
        swipeTarget.removeItemDecoration(divider1);
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(divider1);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Two-column grid with the divider2 decoration.
     */
    void setGlideLayoutView(){
        swipeTarget.removeItemDecoration(divider1);
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(gridLayoutManager);
        swipeTarget.addItemDecoration(divider2);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Two-column staggered layout with the divider3 decoration.
     */
    void setStaggeredGridLayoutManager(){
        swipeTarget.removeItemDecoration(divider1);
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(staggeredGridLayoutManager);
        swipeTarget.addItemDecoration(divider3);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Fetches one page for the current tab and page and merges it into productList, so callers set
     * tab and page first.
     */
    void getGoodsList(){
        try {
            // When offline, nothing is sent: a toast is shown, a load-more increment is undone and
            // the spinners are stopped.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                if (page > 1) page--;
                stop();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Form body, for example tab 2 on page 3 posts cmd=productList, type=2, page=3.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "productList");
        params.put("type", tab + "");
        params.put("page",page+"");
        // stop() in onSuccess or onError closes this dialog.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/productApi.php", params, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Tracking the subscription lets onDestroy dispose it.
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> tHttpResult) {
                    // Stopping first leaves the UI idle whatever the flag turns out to be,
                    // including values the switch does not handle.
                    stop();
                    int flag = tHttpResult.getFlag();
                    // The response flag picks the branch. Any flag other than 0, 1, -1 or -2
                    // changes nothing beyond the stop above.
                    switch (flag) {
                        case 0://已经没有了
                            try {
                                // An empty first page installs an empty list, so the previous
                                // tab's items disappear. An empty later page rolls page back, so
                                // the next load-more asks for the same page again.
                                if (page==1){
                                    productList = new ArrayList<>();
                                    if (recyclerViewAdapter == null) {
                                        recyclerViewAdapter = new RecyclerViewAdapter(productList);
                                        swipeTarget.setAdapter(recyclerViewAdapter);
                                    } else {
                                        recyclerViewAdapter.setDate(productList);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    Mytoast.show(mContext, "暂无此类产品");
                                }else {
                                    Mytoast.show(mContext,"已经到底了");
                                    page--;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case 1://成功
                            try {
                                Log.e("http",tHttpResult.toString());
                                // The page's items sit under the list key of the response data. A
                                // missing key or a value of the wrong type ends in the catch
                                // below.
                                List<Map<String, Object>> data = (List<Map<String, Object>>) tHttpResult.getData().get("list");
                                Log.e("data2",data.toString());
                                if (page==1){
                                    // Page 1 adopts the response list itself as productList, and
                                    // later pages append into that same list.
                                    productList = data;
                                    if (recyclerViewAdapter == null) {
                                        recyclerViewAdapter = new RecyclerViewAdapter(productList);
                                        swipeTarget.setAdapter(recyclerViewAdapter);
                                    } else {
                                        recyclerViewAdapter.setDate(productList);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    // The inserted range starts at the old size. For example, with
                                    // 20 items shown and 10 new ones, insertions are reported at
                                    // positions 20 to 29.
                                    int oldSize = productList.size();
                                    productList.addAll(data);
                                    recyclerViewAdapter.setDate(productList);
                                    recyclerViewAdapter.notifyItemRangeInserted(oldSize, data.size());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            // Only later pages are rolled back, so page 1 stays at 1.
                            if (page > 1) page--;
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            if (page > 1) page--;
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                    // On a transport failure, page is rolled back the same way as for the error
                    // flags.
                    if (page > 1) page--;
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
     * Highlights the selected tab's text and underline, resets the other three, then fetches the
     * list for that tab from page 1. Every tab change therefore also triggers a request.
     */
    void initTextView(){
        page = 1;
        // A tab value outside 0 to 3 recolours nothing and sends no request, though page has
        // already been reset.
        switch (tab) {
            case 0:
                tvDefault.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvNew.setTextColor(getResources().getColor(R.color.word_color));
                tvPrice.setTextColor(getResources().getColor(R.color.word_color));
                tvSale.setTextColor(getResources().getColor(R.color.word_color));
                viewDefault.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewNew.setBackgroundColor(getResources().getColor(R.color.white));
                viewPrice.setBackgroundColor(getResources().getColor(R.color.white));
                viewSale.setBackgroundColor(getResources().getColor(R.color.white));
                getGoodsList();
                break;
            case 1:
                tvNew.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvDefault.setTextColor(getResources().getColor(R.color.word_color));
                tvPrice.setTextColor(getResources().getColor(R.color.word_color));
                tvSale.setTextColor(getResources().getColor(R.color.word_color));
                viewNew.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewDefault.setBackgroundColor(getResources().getColor(R.color.white));
                viewPrice.setBackgroundColor(getResources().getColor(R.color.white));
                viewSale.setBackgroundColor(getResources().getColor(R.color.white));
                getGoodsList();
                break;
            case 2:
                tvSale.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvNew.setTextColor(getResources().getColor(R.color.word_color));
                tvPrice.setTextColor(getResources().getColor(R.color.word_color));
                tvDefault.setTextColor(getResources().getColor(R.color.word_color));
                viewSale.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewNew.setBackgroundColor(getResources().getColor(R.color.white));
                viewPrice.setBackgroundColor(getResources().getColor(R.color.white));
                viewDefault.setBackgroundColor(getResources().getColor(R.color.white));
                getGoodsList();
                break;
            case 3:
                tvPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvNew.setTextColor(getResources().getColor(R.color.word_color));
                tvDefault.setTextColor(getResources().getColor(R.color.word_color));
                tvSale.setTextColor(getResources().getColor(R.color.word_color));
                viewPrice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewNew.setBackgroundColor(getResources().getColor(R.color.white));
                viewSale.setBackgroundColor(getResources().getColor(R.color.white));
                viewDefault.setBackgroundColor(getResources().getColor(R.color.white));
                getGoodsList();
                break;
        }
    }

    //old: 切换前的 type
    void initTableView(int old){
        // Picking the layout that is already shown changes nothing.
        if (type == old) return;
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
        // A fresh adapter is needed because holders already inflated keep their old item layout,
        // and onCreateViewHolder picks the layout from type. The same data list is reused.
        recyclerViewAdapter = new RecyclerViewAdapter(productList);
        swipeTarget.setAdapter(recyclerViewAdapter);
    }

    /**
     * The adapter reads the outer activity's type and mContext, so it only works as an inner class
     * of this activity.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private List<Map<String,Object>> list;

        /**
         * Keeps the caller's list reference, so after this call it and productList are the same
         * list, and every row is refreshed.
         */
        public void setDate(List<Map<String,Object>> list){
            this.list=list;
            notifyDataSetChanged();
        }

        public RecyclerViewAdapter(List<Map<String,Object>> list) {
            this.list=list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // type 2 inflates item_goods_list2 and type 3 inflates item_goods_list3; any other
            // value, meaning type 1, inflates item_goods_list1.
            int i = type==2?R.layout.item_goods_list2:R.layout.item_goods_list1;
            i = type==3?R.layout.item_goods_list3:i;
            View view = LayoutInflater.from(mContext).inflate(i,parent,false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.ivPic.getLayoutParams();
            // The picture is made square at half of the screen width minus 45dp. For example, on a
            // 1080px screen where 45dp is 135px, each side is (1080 - 135) / 2 = 472px.
            int width = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45))/2;
            layoutParams.height = layoutParams.width = width;
            holder.ivPic.setLayoutParams(layoutParams);

            Map<String,Object> map = list.get(position);
            String p_name = MapUtil.getString(map,"p_name");
            int p_id = MapUtil.getInt(map,"p_id");
            String p_url = MapUtil.getString(map,"p_logo");
            int p_sale = MapUtil.getInt(map,"sale");
            double price = MapUtil.getDouble(map,"min_price");

            holder.tvTitle.setText(p_name);
            holder.tvYuanPrice.setText(""+price);
            holder.tvSale.setText("销量"+p_sale+"件");
            // p_logo is a path relative to the API host. no_pic is shown until the image loads.
            Glide.with(mContext).load("https://pdd.example/" + p_url).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);

            // p_id is captured at each bind, so every row opens the detail screen for its own
            // product.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id",p_id));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, before any page-1 response, shows zero rows.
            return list == null ? 0 : list.size();
        }

        /**
         * The fields are filled by ActivityGoodListHot$RecyclerViewAdapter$ViewHolder_ViewBinding
         * when the constructor calls ButterKnife.bind.
         */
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
                //加载layout对象
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
