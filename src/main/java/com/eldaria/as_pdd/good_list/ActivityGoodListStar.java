/*
 * Shows a paged product list that the user can filter by category tabs. onCreate binds the views,
 * then init builds three layout managers with matching dividers. init also wires pull-to-refresh
 * (page 1) and load-more (next page) to getGoodsList and builds the tabs from JSON stored under
 * "typeList". getGoodsList posts the category id and page number. A successful result with flag 1
 * replaces the list on page 1 and appends to it otherwise, and failures roll page back. The fields
 * page, ft_id, type and productList are shared between the listeners, the network callback and the
 * adapter, which reads type to pick each row's layout.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityGoodListStar extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ly_tab)
    LinearLayout lyTab;
    @BindView(R.id.lv_tab)
    HorizontalScrollView lvTab;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;

    Context mContext;
    List<Map<String,Object>> productList;
    RecyclerViewAdapter recyclerViewAdapter;
    RecycleViewDivider divider1;
    GridItemDecoration divider2;
    StaggeredDividerItemDecoration divider3;
    LinearLayoutManager layoutManager;
    GridLayoutManager gridLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    int tab = 0;
    /**
     * Display mode: 1 linear, 2 grid, 3 staggered. initTableView compares against it, and
     * onCreateViewHolder reads it when inflating rows.
     */
    int type = 1;
    /**
     * 1-based page requested next. Load-more increments it, refresh and tab clicks reset it to 1,
     * and failed requests decrement it but never below 1.
     */
    int page = 1;
    /**
     * Sent as ft_parent; 0 belongs to the leading "all" tab.
     */
    int ft_id=0;
    /**
     * tvList and viewList are parallel: index i holds the label and underline of the i-th level-1
     * tab, which tabChange relies on.
     */
    List<TextView> tvList=new ArrayList<>();
    List<View> viewList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_satr);
        ((App) getApplication()).activities.add(this);
        mContext=this;
        // Must run before init, which uses swipeToLoad, swipeTarget and lyTab.
        ButterKnife.bind(this);
        init();
    }


    void init() {
        //屏幕适配
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置listView垂直分布
        // 10-unit gap between rows in the bac_color2 color, used only by linear mode.
        divider1 =new RecycleViewDivider(mContext,LinearLayoutManager.VERTICAL,10,getResources().getColor(R.color.bac_color2));//分割线 间距

        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置gridView垂直分布
        divider2=new GridItemDecoration.Builder(mContext)
                .setHorizontalSpan(R.dimen.common_vew_column_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.bac_color2)
                .setShowLastLine(true)
                .build();

        // Two columns; the horizontal orientation passed here is overridden to vertical on the
        // next line.
        staggeredGridLayoutManager =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);//设置瀑布流垂直分布
        divider3=new StaggeredDividerItemDecoration(mContext,5);

        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler replace the list instead of appending.
                page = 1;
                getGoodsList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; the offline and error paths decrement it again
                // so a retry asks for the same page.
                page++;
                getGoodsList();
            }
        });
        // Assigned directly rather than through initTableView, which would return early once type
        // is 3. With type set to 3, rows inflate item_goods_list3.
        type=3;
        setStaggeredGridLayoutManager();
        initTextView();

        String typeJson=((String)SPUtils.get(mContext, "typeList",""));//获取本地json数据
        Type type2 = new TypeToken<List<Map<String , Object >>>() {}.getType();
        List<Map<String,Object>> typeList=new Gson().fromJson(typeJson, type2);//反序列化得到父商品内容
        // If nothing could be parsed, an empty list is used so setTypeTextInfo still builds the
        // "all" tab.
        if (typeList == null) {
            typeList = new ArrayList<>();
        }

        setTypeTextInfo(typeList);
        // The first load uses page 1 and ft_id 0.
        getGoodsList();

    }

    /**
     * Closes the loading dialog and ends both the refresh and the load-more indicators. It is
     * called on every exit of getGoodsList, and any exception is only printed.
     */
    void stop()
    {
        try {
            LoadDialog.stop();//弹出框
            swipeToLoad.setRefreshing(false);//刷新结束
            swipeToLoad.setLoadingMore(false);//加载结束
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    // 切换回线性模式
    void setLinearLayoutView() {
        // All three decorations are removed before one is added, so switching modes never stacks
        // dividers.
        swipeTarget.removeItemDecoration(divider1);//去除之前的分割线
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(divider1);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());//设置刷新控制器
    }

    //切换网格模式
    void setGlideLayoutView() {
        swipeTarget.removeItemDecoration(divider1);//去除之前的分割线
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(gridLayoutManager);
        swipeTarget.addItemDecoration(divider2);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());//设置刷新控制器

    }

    //切换瀑布流模式
    void setStaggeredGridLayoutManager(){
        swipeTarget.removeItemDecoration(divider1);//去除之前的分割线
        swipeTarget.removeItemDecoration(divider2);
        swipeTarget.removeItemDecoration(divider3);
        swipeTarget.setLayoutManager(staggeredGridLayoutManager);
        swipeTarget.addItemDecoration(divider3);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());//设置刷新控制器
    }

    /**
     * Loads one page for the current ft_id. It returns at once when offline, otherwise posts the
     * request and updates the adapter from the callback.
     */
    void getGoodsList() {

        //网络检测
        try {

            if (!NetWorkStatus.isNetworkAvailable(mContext))
            {
                Mytoast.show(mContext,"网络未连接,请检查网络");
                // Undoes the load-more increment; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                stop();
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        //发起网络请求
        Map<String, String> signMap = new HashMap<>();
        signMap.put("cmd", "productList");
        // The type parameter is always sent as "0", independent of the display-mode field.
        signMap.put("type", 0+"");
        signMap.put("ft_parent", ft_id+"");
        signMap.put("page", page+"");
        // The dialog opened here is closed by stop() in onError, onSuccess and the offline branch.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", signMap, new PostUtil.CallBack<HttpResult<Map<String,Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    if (page > 1) {
                        page--;
                    }
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    stop();
                    // Flag 0 means no products, 1 carries data.list, and -1 and -2 show error
                    // toasts. Any other flag only closes the indicators.
                    switch (data.getFlag()) {
                        case 0:
                        {
                            try {
                                // On page 1 an empty list is shown and a toast is raised. On later
                                // pages the current list is left untouched and only a toast
                                // appears.
                                if(page==1 )
                                {
                                    productList = new ArrayList<>();
                                    // The adapter is created on the first result and reused
                                    // afterwards through setDate.
                                    if (recyclerViewAdapter == null) {
                                        recyclerViewAdapter = new RecyclerViewAdapter(productList);
                                        swipeTarget.setAdapter(recyclerViewAdapter);
                                    } else {
                                        recyclerViewAdapter.setDate(productList);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    Mytoast.show(mContext, "暂无此类产品");
                                }
                                else
                                {
                                    Mytoast.show(mContext,"已经到底了");
                                }

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            break;
                        }
                        case 1: {
                            try {
                                Log.e("http", data.toString());
                                // If "list" is absent or not a list, the exception is caught below
                                // and the displayed list does not change.
                                List<Map<String, Object>> data2 = (List<Map<String, Object>>) data.getData().get("list");
                                Log.e("data2", data2.toString());
                                if (page == 1) {
                                    // On page 1 productList becomes the server's list object
                                    // itself, which the adapter then shares.
                                    productList = data2;
                                    if (recyclerViewAdapter == null) {
                                        recyclerViewAdapter = new RecyclerViewAdapter(productList);
                                        swipeTarget.setAdapter(recyclerViewAdapter);
                                    } else {
                                        recyclerViewAdapter.setDate(productList);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }
                                else
                                {
                                    // Example: 20 rows shown and 10 received gives
                                    // notifyItemRangeInserted(20, 10).
                                    int last = productList.size();

                                    productList.addAll(data2);
                                    recyclerViewAdapter.setDate(productList);
                                    recyclerViewAdapter.notifyItemRangeInserted(last, data2.size());
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            break;
                        }

                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                    }
                }

            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds one tab per level-1 category after inserting a synthetic "all" entry. The insert
     * mutates the caller's list. Clicking a tab highlights it, stores its ft_id and reloads from
     * page 1.
     */
    void setTypeTextInfo(final List<Map<String,Object>> list)
    {
        Map<String,Object> map=new HashMap<>();
        map.put("ft_name","全部");
        map.put("ft_id",0);
        map.put("ft_level",1);
        // Inserted at index 0 so the "all" tab becomes tvList index 0, which tabChange(0) below
        // highlights.
        list.add(0,map);
        viewList=new ArrayList<>();
        lyTab.removeAllViews();
        for(int i=0;i<list.size();i++) {
            // Entries of other levels get no tab but keep their position in list, so tab index and
            // list index can differ.
            if(MapUtil.getInt(list.get(i),"ft_level")==1) {

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_home2_type, null);
                // A 10x40 dp empty view placed after each tab as spacing.
                View view2 = new View(mContext);
                view2.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10),DensityUtils.dp2px(mContext, 40)));
                TextView tvText = view.findViewById(R.id.tv_text);
                View view1 = view.findViewById(R.id.view);
                // The underline is colored once here; tabChange only toggles its visibility.
                view1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                lyTab.addView(view);
                lyTab.addView(view2);
                tvText.setText(MapUtil.getString(list.get(i),"ft_name"));
                viewList.add(view1);
                tvList.add(tvText);
                // finalI indexes the full list, including entries that are not level 1, and is
                // used to read ft_id; the highlight takes the tab's place in tvList.
                final int finalI = i;
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // indexOf gives the tab's position, which matches viewList because both
                        // lists are appended together.
                        tabChange(tvList.indexOf(tvText));
                        ft_id=MapUtil.getInt(list.get(finalI),"ft_id");
                        page=1;
                        getGoodsList();
                    }
                });
            }
        }
        tabChange(0);
        lyTab.setVisibility(View.VISIBLE);
    }

    /*底部导航监听*/
    void tabChange(int i)
    {
        for(View view:viewList)
        {
            view.setVisibility(View.GONE);
        }
        for(TextView textView:tvList)
        {
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.word_color));
        }
        viewList.get(i).setVisibility(View.VISIBLE);
        tvList.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));

        float w=0;
        for(int j=0;j<i;j++)
        {
            int l=tvList.get(j).getText().toString().length();

            // Estimates the dp width of each earlier tab from its label length: under 3 characters
            // counts 50, 3 to 4 counts 70, longer counts 80. Example: for i=2 with labels of 2 and
            // 4 characters, w = 50 + 70 = 120, so the strip scrolls to 20 dp.
            w=w+(l<3?50:(l>=3&&l<5)?70:80);
        }
        lvTab.scrollTo(DensityUtils.dp2px(mContext,w-100),0);
    }


    /*//底部tab监听*/
    void initTextView() {

    }

    /*各种模式的列表介绍使用此监听*/
    void initTableView(int newType) {


        // Selecting the current mode does nothing. Otherwise the layout manager and divider are
        // swapped and a new adapter is built, so rows are inflated with the new mode's item
        // layout.
        if (type == newType) {
            return;
        }
        type = newType;

        switch (type) {
            case 1://列表模式
                setLinearLayoutView();
                break;
            case 2://网格布局
                setGlideLayoutView();
                break;
            case 3://瀑布流模式
                setStaggeredGridLayoutManager();
                break;
        }
        // A fresh adapter discards holders inflated with the previous layout.
        recyclerViewAdapter = new RecyclerViewAdapter(productList);
        swipeTarget.setAdapter(recyclerViewAdapter);



    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Shows the product maps it is given. Row layout and image size come from the enclosing
     * activity's type and screen width.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private List<Map<String,Object>> list;

        /**
         * Replaces the list reference and refreshes every row. Callers that also send range
         * notifications do so after this.
         */
        public void setDate(List<Map<String,Object>> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public RecyclerViewAdapter(List<Map<String,Object>> list) {
            this.list = list;
        }


        @NonNull
        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // type 2 picks item_goods_list2, type 3 picks item_goods_list3, anything else picks
            // item_goods_list1.
            int layoutId = type == 2 ? R.layout.item_goods_list2 : R.layout.item_goods_list1;
            layoutId = type == 3 ? R.layout.item_goods_list3 : layoutId;
            View view = LayoutInflater.from(mContext).inflate(layoutId, viewGroup, false);
            RecyclerViewAdapter.ViewHolder holder = new RecyclerViewAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewAdapter.ViewHolder viewHolder, int i) {

            //设置 图片大小
            ViewGroup.LayoutParams layoutParams = viewHolder.ivPic.getLayoutParams();
            // Makes the picture square at half of the screen width minus 45 dp. Example: 1080 px
            // screen at density 3 gives (1080 - 135) / 2 = 472 px on each side.
            layoutParams.width = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45)) / 2;
            layoutParams.height = layoutParams.width;
            viewHolder.ivPic.setLayoutParams(layoutParams);

            Map<String,Object> product=list.get(i);
            String p_name = MapUtil.getString(product,"p_name");
            // Final so the click listener below can pass it to the detail screen.
            final int p_id= MapUtil.getInt(product,"p_id");
            String p_logo= MapUtil.getString(product,"p_logo");
            int sale=MapUtil.getInt(product,"sale");
            // The displayed price is taken from min_price.
            double p_promotional_price= MapUtil.getDouble(product,"min_price");
            viewHolder.tvTitle.setText(p_name);
            viewHolder.tvYuanPrice.setText(p_promotional_price + "");
            viewHolder.tvSale.setText("销量" + sale + "件");
            // p_logo is a path appended to the server base; no_pic is shown until the image loads.
            Glide.with(mContext).load("https://shop.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(viewHolder.ivPic);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen with the product id in the "p_id" extra.
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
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

            public ViewHolder(View view) {
                super(view);
                // Fills the four fields from the row view through the holder's binding class.
                ButterKnife.bind(this, view);
            }
        }
    }

}
