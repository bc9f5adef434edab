/*
 * Shows the shops the current member follows, fetched page by page from a remote endpoint, with
 * pull-to-refresh and load-more. onCreate binds the views, then init sends the first request and
 * opens a shop's home screen when a row is tapped. refresh installs the swipe listeners, which
 * adjust page and call getList. getList posts the command, the member id and page; its callback
 * stops all spinners and either replaces list and the adapter (page 1) or appends to list and
 * notifies. The field list is shared by the callback, the row click handler and ShopAdapter, which
 * reads it directly.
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
import com.eldaria.as_pdd.home.ActivityShopHome;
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

//我的关注的商家
public class ActivityLikeShop extends Activity {
    /**
     * The activity itself, set in onCreate before any request; used for toasts, the load dialog,
     * inflating rows and Glide.
     */
    Context mContext;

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
    /**
     * Null until the first successful or empty page-1 response; a fresh ShopAdapter is attached
     * only right after list is assigned.
     */
    List<Map<String, Object>> list;
    /**
     * Recreated on every page-1 response; for later pages it is only notified.
     */
    ShopAdapter shopAdapter;
    /**
     * The 1-based page sent with each request. Pull-to-refresh resets it to 1 and load-more
     * increments it once list is set; a failed load-more steps it back. onSuccess checks it to
     * decide between replacing and appending.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App ap = (App) getApplication();
        ap.activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_like_shop);
        ButterKnife.bind(this);
        // init already sends the first request; refresh itself sends nothing and only installs the
        // swipe listeners.
        init();
        refresh();
    }

    void init() {
        getList();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes list directly, since getItem returns null; the shop id is
                // passed as an int extra named shop_id.
                int shop_id = MapUtil.getInt(list.get(position), "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
            }
        });

    }

    /* *
     * 下拉刷新
     * 上拉加载
     */
    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //分页请求
                if (list != null) {
                    // page is bumped only once list exists; if the first load never succeeded, a
                    // load-more retries page 1 instead of jumping to page 2.
                    page++;
                }
                getList();
            }
        });

    }

    /**
     * Closes the load dialog and clears both swipe indicators; getList reaches it on the offline
     * path and in onError, onSuccess and onComplete. Any exception here is printed and swallowed.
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
                // Undoes the load-more increment, for example 3 back to 2, so the next load-more
                // asks for page 3 again. No request is sent.
                if (page > 1) {
                    page--;
                }
                stop();
                return;
            }
        } catch (Exception e) {
            // If the status check itself throws, the error is printed and the request still goes
            // out.
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getShopFocusList");
        // The user id and page are sent as strings made by concatenating them with an empty
        // string.
        params.put("mem_id", LocalDate.getUserID(mContext) + "");
        params.put("page", page + "");

        // The dialog opened here is closed by stop from whichever callback fires.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop-api.example/", "api/memberApi.php", params, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onComplete() {
                    stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // Same rollback as the offline path, so a failed page is requested again on
                    // the next load-more.
                    if (page > 1) {
                        page--;
                    }
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                    // Spinners are stopped before the flag is examined, whatever the flag is.
                    stop();
                    switch (httpResult.getFlag()) {
                        // Flag 0 means no rows. On page 1 list becomes empty and a new adapter
                        // clears any old rows. On later pages only a toast shows and page stays as
                        // it is, so after an empty page 3 the next load-more asks for page 4.
                        case 0:
                            try {
                                if (page == 1) {
                                    Mytoast.show(mContext,"未查询到相关记录");
                                    list = new ArrayList<Map<String, Object>>();
                                    shopAdapter = new ShopAdapter();
                                    lvList.setAdapter(shopAdapter);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                // The unchecked cast assumes the response data holds a list of
                                // maps under the list key.
                                List<Map<String, Object>> list2 = (List<Map<String, Object>>) httpResult.getData().get("list");
                                if (page == 1) {
                                    list = new ArrayList<Map<String, Object>>();
                                    // list ends up referring to the response's own list object,
                                    // and later pages append into it.
                                    list = list2;
                                    shopAdapter = new ShopAdapter();
                                    lvList.setAdapter(shopAdapter);
                                } else if (page > 1) {
                                    // Any exception thrown inside this block is printed, and the
                                    // shown rows stay as they were.
                                    list.addAll(list2);
                                    shopAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Flags -1 and -2 only show a toast; page is not rolled back for them.
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");

                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");

                            break;

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* *
     * 关注的商家列表
     */
    public class ShopAdapter extends BaseAdapter {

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
            // The first use inflates the row and stores its Holder as the view tag; recycled rows
            // take the Holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_like_shop, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            String pic = MapUtil.getString(map, "shop_logo");
            String word = MapUtil.getString(map, "shop_name");
            // The shop_logo value is appended to the API base URL, and a placeholder shows until
            // the image loads.
            Glide.with(mContext).load("https://shop-api.example/" + pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            holder.tvWord.setText(word);

            return convertView;
        }

        /**
         * Its fields are filled by ButterKnife.bind through the generated row binding class.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_word)
            TextView tvWord;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Tapping the back icon closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
