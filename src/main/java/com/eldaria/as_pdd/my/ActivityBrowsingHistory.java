/*
 * Shows the member's browsing history as a paged list grouped by date, with pull-to-refresh and
 * load-more. onCreate binds the views, then init loads the current page and makes item taps open
 * the goods detail screen. refresh then installs swipe listeners that reset or advance page before
 * calling getList. getList posts "getHistoryList" with the member id and page number. On page 1 it
 * replaces list and the adapter; on later pages it appends and notifies. page is shared state:
 * failed or empty later pages step it back, so the next load-more asks for the same number again.
 */
package com.eldaria.as_pdd.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityBrowsingHistory extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.lv_list)
    NoScrollListView lvList;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    Context mContext;
    /**
     * A new adapter is created each time page 1 loads. Later pages reuse it through
     * notifyDataSetChanged.
     */
    HistoryAdapter historyAdapter;

    /**
     * list stays null until the first response arrives. The adapter reads it in getCount, so an
     * adapter is set only after list has been assigned.
     */
    List<Map<String, Object>> list;
    /**
     * Rebuilt on every setHistory call, so dates are compared only within one response.
     */
    List<String> dateIdList;
    /**
     * The 1-based page number sent with the next request.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App mApplication = (App) this.getApplication();
        mApplication.activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_browsing_history);
        ButterKnife.bind(this);
        init();
        // The first request is already started by init before the swipe listeners are installed
        // here.
        refresh();
    }

    void init() {
        getList();

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes list directly, and the product's "p_id" is passed as an
                // int extra of the same name.
                int id1 = MapUtil.getInt(list.get(position), "p_id");
                //跳转到商品详情
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", id1));
            }
        });
    }

    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes a successful response replace list rather than append
                // to it.
                page = 1;
                getList();
            }
        });

        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so getList sends the new page number. Without a
                // loaded first page, page 1 is requested again.
                if (list != null) page++;
                getList();
            }
        });
    }

    /**
     * Closes the loading dialog and ends both swipe indicators. Every request outcome calls it,
     * and an exception here is only printed.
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

    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                // This undoes the increment made in onLoadMore. For example, pulling for page 3
                // while offline sets page back to 2. Page 1 is never lowered.
                if (page > 1) page--;
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getHistoryList");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("page", "" + page);

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://api.shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onComplete() {
                    // onComplete calls stop as well, so stop can run more than once for a single
                    // request.
                    stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // A failed later page rolls page back, so the next load-more asks for the same
                    // page again.
                    if (page > 1) page--;
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> t) {
                    stop();
                    switch (t.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            if (page > 1) page--;
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            if (page > 1) page--;
                            break;
                        case 0:
                            try {
                                // On the first page, an empty result still gets an empty list and
                                // a new adapter so that old rows disappear. On a later page, for
                                // example page 4 with flag 0, page drops back to 3 and a "reached
                                // the end" toast is shown.
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    historyAdapter = new HistoryAdapter();
                                    lvList.setAdapter(historyAdapter);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                    page--;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                Map<String, Object> data = t.getData();
                                // The unchecked cast fails, or data is null, only inside the try,
                                // so a bad response just prints the error.
                                List<Map<String, Object>> list1 = (List<Map<String, Object>>) data.get("list");
                                if (page == 1) {
                                    setHistory(list1);
                                    list = new ArrayList<>();
                                    // list becomes the response's own list object, so later pages
                                    // append into it.
                                    list = list1;
                                    historyAdapter = new HistoryAdapter();
                                    lvList.setAdapter(historyAdapter);
                                } else if (page > 1) {
                                    setHistory(list1);
                                    // Flags are set on the new page before it is appended, so its
                                    // first entry per date shows a header.
                                    list.addAll(list1);
                                    historyAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks the first entry of each date so the adapter shows a date header there
    void setHistory(List<Map<String, Object>> list) {
        dateIdList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                String string = MapUtil.getString(map, "h_date");
                if (!dateIdList.contains(string)) {
                    dateIdList.add(string);
                    map.put("showHistory", 1);
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * A linear scan with equals that returns true at the first match and false for an empty array.
     * A null element in arr throws NullPointerException.
     */
    public static boolean useLoop(String[] arr, String targetValue) {
        for (String s : arr) {
            if (s.equals(targetValue))
                return true;
        }
        return false;
    }

    /**
     * Reads the outer activity's list directly. getItem returns null and getItemId returns 0, so
     * rows are identified only by position.
     */
    public class HistoryAdapter extends BaseAdapter {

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
            // Recycled rows reuse the Holder stored in the view's tag, so views are found once per
            // inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_browsing_history, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            String pLogo = MapUtil.getString(map, "p_logo");
            String title = MapUtil.getString(map, "p_name");
            String minPrice = MapUtil.getString(map, "min_price");
            String maxPrice = MapUtil.getString(map, "max_price");
            String hDate = MapUtil.getString(map, "h_date");
            // Only entries flagged by setHistory show the date line; all others hide it with GONE
            // so it takes no space.
            if (MapUtil.getInt(map, "showHistory") == 1) {
                holder.tvDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvDate.setVisibility(View.GONE);
            }
            // The image address is the server base address with p_logo appended. The no_pic
            // drawable is shown until the image loads.
            Glide.with(mContext).load("https://api.shop.example/" + pLogo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            holder.tvTitle.setText(title);
            // With min_price "9.9" and max_price "19.9" this shows "9.9~19.9".
            holder.tvPriceRange.setText("" + minPrice + "~" + maxPrice);
            holder.tvDate.setText(hDate);
            return convertView;
        }

        class Holder {
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price_range)
            TextView tvPriceRange;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {
                // This fills the @BindView fields of this holder from the given row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
