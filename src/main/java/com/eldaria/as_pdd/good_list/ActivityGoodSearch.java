/*
 * Searches products by keyword and pages through the results. search puts the keyword first in a
 * recent list of at most ten, saves it as JSON under "searchHistory" through SPUtils, and shows
 * the list as tappable tags. It then hides the history panel and loads page 1. getList posts
 * productList with the current page and keyword: page 1 replaces the results and later pages
 * append to them. Refresh and load-more set page before calling getList, and a failed request
 * moves page back so the next load-more asks for the same page.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.FlowLayout;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product search: the keyword typed in etSearch goes to productList, its results page in
 * swipeTarget; the recent keywords (SP "searchHistory") are tags in llFl.
 */
public class ActivityGoodSearch extends Activity {
    ImageView imBack;
    FlowLayout llFl;
    LinearLayout llSearch;
    HeaderView swipeRefreshHeader;
    ListView swipeTarget;
    FooterView swipeLoadMoreFooter;
    SwipeToLoadLayout swipeToLoad;
    EditText etSearch;
    ImageView imClear;

    Context mContext;
    /**
     * 1-based number of the page last requested. Load-more increments it before asking, and a
     * failure or no connection decrements it again, but never below 1.
     */
    int page = 1;
    /**
     * Kept so that refresh and load-more repeat the last search rather than the text now in the
     * box.
     */
    String keyword = "";
    /**
     * Newest first, and at most ten entries after any search.
     */
    List<String> history;
    /**
     * Drawn by GoodsAdapter and read by position by the item click handler. It is cleared only by
     * page-1 replies.
     */
    List<Map<String, Object>> productList = new ArrayList<>();
    GoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_good_search);
        ButterKnife.bind(this);
        goodsAdapter = new GoodsAdapter();
        swipeTarget.setAdapter(goodsAdapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, ActivityGoodsDetail.class)
                        .putExtra("p_id", MapUtil.getInt(productList.get(position), "p_id")));
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search, and returning true consumes it.
                search(etSearch.getText().toString().trim());
                return true;
            }
        });
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 so that the reply replaces the list.
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request. getList moves it back if the request cannot be
                // made or fails.
                page++;
                getList();
            }
        });
        // The saved JSON is read back as a list of strings. The "[]" default gives an empty list
        // when nothing has been saved.
        history = new Gson().fromJson((String) SPUtils.get(mContext, "searchHistory", "[]"),
                new TypeToken<List<String>>() {}.getType());
        setTags();
    }

    /** Runs a new search for the keyword and puts it first among the recent ones. */
    void search(String key) {
        if (TextUtils.isEmpty(key)) {
            Mytoast.show(mContext, "请输入搜索内容");
            return;
        }
        keyword = key;
        // Removing before inserting moves a repeated keyword to the front without a duplicate. For
        // example, ["a","b","c"] searched with "b" becomes ["b","a","c"].
        history.remove(key);
        history.add(0, key);
        // At most one entry can be over the limit here, so removing index 10 drops the oldest
        // keyword and keeps ten.
        if (history.size() > 10) {
            history.remove(10);
        }
        SPUtils.put(mContext, "searchHistory", new Gson().toJson(history));
        setTags();
        llSearch.setVisibility(View.GONE);
        page = 1;
        getList();
    }

    /**
     * Rebuilds all tags from history, in its order, each time the list changes.
     */
    void setTags() {
        llFl.removeAllViews();
        for (final String key : history) {
            TextView tv = new TextView(mContext);
            // 6dp converted to pixels is used for the margins and the vertical padding, and
            // doubled for the horizontal padding.
            int p = DensityUtils.dp2px(mContext, 6);
            tv.setPadding(2 * p, p, 2 * p, p);
            tv.setText(key);
            tv.setBackgroundResource(R.drawable.bg_home4_grey_blue_radius5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(p, p, p, p);
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped tag puts its keyword back in the box and searches it, which also
                    // moves it to the front of the history.
                    etSearch.setText(key);
                    search(key);
                }
            });
            llFl.addView(tv);
        }
    }

    /**
     * Sends one request for the current page and keyword.
     */
    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                // page 1 is never decremented, so a failed first page is simply asked for again.
                if (page > 1) {
                    page--;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "productList");
        map.put("type", "0");
        map.put("page", page + "");
        map.put("keyword", keyword);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", map,
                    new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                        public void onSuccess(HttpResult<Map<String, Object>> result) {
                            stop();
                            // Flags -1 and -2 only show a toast and leave page as it is.
                            switch (result.getFlag()) {
                                case -1:
                                    Mytoast.show(mContext, "网络错误-1");
                                    break;
                                case -2:
                                    Mytoast.show(mContext, "网络错误-2");
                                    break;
                                case 0:
                                    // Flag 0 on page 1 means no results, so the old results are
                                    // cleared. On a later page it only reports that the end is
                                    // reached.
                                    if (page == 1) {
                                        productList.clear();
                                        goodsAdapter.notifyDataSetChanged();
                                        Mytoast.show(mContext, "暂无此类产品");
                                    } else {
                                        Mytoast.show(mContext, "已经到底了");
                                    }
                                    break;
                                case 1:
                                    // Page 1 replaces the old results, and later pages are
                                    // appended after them.
                                    if (page == 1) {
                                        productList.clear();
                                    }
                                    productList.addAll((List<Map<String, Object>>) result.getData().get("list"));
                                    goodsAdapter.notifyDataSetChanged();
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
     * Ends whichever indicator is active, refresh or load-more, and closes the dialog.
     */
    void stop() {
        LoadDialog.stop();
        swipeToLoad.setRefreshing(false);
        swipeToLoad.setLoadingMore(false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_clear:
                // Empties the box and shows the history panel again, which search had hidden.
                etSearch.setText("");
                llSearch.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Draws productList directly. The item click handler indexes productList by position rather
     * than calling getItem.
     */
    class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Every field is set again
            // for the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_list1, parent, false);
            }
            Map<String, Object> map = productList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(MapUtil.getString(map, "p_name"));
            ((TextView) convertView.findViewById(R.id.tv_yuan_price)).setText(MapUtil.getDouble(map, "min_price") + "");
            ((TextView) convertView.findViewById(R.id.tv_sale)).setText("销量" + MapUtil.getInt(map, "sale") + "件");
            // p_logo is a path appended to the API host. The no_pic placeholder shows while the
            // image loads.
            Glide.with(mContext).load("https://shop.example/" + MapUtil.getString(map, "p_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) convertView.findViewById(R.id.iv_pic));
            return convertView;
        }
    }
}
