/*
 * Shows the coupons that can be claimed for a product, fetched page by page from a server into a
 * pull-to-refresh list. onCreate binds the views, issues the first request through init, then
 * attaches the refresh and load-more listeners. Each listener sets page and calls getList, which
 * posts the product ids from the launching intent. The server's flag decides whether the shared
 * list is replaced, appended to, or left alone. The adapter reads that same list field directly,
 * so it must be assigned before the adapter is created. stop dismisses the loading dialog and both
 * swipe indicators on every outcome.
 */
package com.eldaria.as_pdd.goods_detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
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

public class ActivityGetCoupon extends Activity {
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
     * One-based page number sent as the "page" parameter; 1 means a fresh list, above 1 means
     * append.
     */
    int page = 1;
    /**
     * Read from the "type" intent extra, defaulting to 0.
     */
    int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // init runs before refresh, so the first page-1 request is already in flight when the
        // swipe listeners are attached.
        init();
        refresh();
    }

    void init() {
        type = getIntent().getIntExtra("type", 0);
        getList();
    }

    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts at page 1, which replaces the list on success.
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; it is rolled back when the request fails
                // but not on an empty result.
                page++;
                getList();

            }
        });
        swipeTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Called from the offline path and from every network callback, so the dialog and both
     * indicators are reset whatever the result. All three calls share one try, so an exception in
     * an earlier call skips the later ones.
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
     * Stays null until a response first fills it; the adapter is only created after this is
     * assigned.
     */
    List<Map<String, Object>> list;
    CouponAdapter couponAdapter;

    /**
     * Sends the request for the current page, and applies the result to list and the adapter on
     * the callbacks. Early return when offline means no dialog is shown and no request is made.
     */
    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                // Undoes the load-more increment so the same page is retried next time, e.g. page
                // 3 offline goes back to 2; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "canGetCoupon");
        // Intent extras default to 0 and are sent as decimal strings, so a missing id is posted as
        // "0".
        map.put("p_id", "" + getIntent().getIntExtra("p_id", 0));
        map.put("shop_id", "" + getIntent().getIntExtra("shop_id", 0));
        map.put("ft_id", "" + getIntent().getIntExtra("ft_id", 0));
        map.put("ft_parent", "" + getIntent().getIntExtra("ft_parent", 0));
        // If the stored user id cannot be read, 0 is sent as mem_id.
        int userId = 0;
        try {
            userId = LocalDate.getUserID(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("mem_id", "" + userId);
        map.put("page", "" + page);
        // The dialog is opened here and closed by stop in whichever callback runs.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/couponApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> t) {
                    stop();
                    // Flags -2 and -1 only show an error toast; any other flag besides 0 and 1
                    // changes nothing but the dismissed dialog.
                    switch (t.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            try {
                                // An empty first page swaps in a fresh empty list and a new
                                // adapter, so rows from an earlier load disappear after a refresh.
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    couponAdapter = new CouponAdapter();
                                    lvList.setAdapter(couponAdapter);
                                } else if (page > 1) {
                                    // An empty later page keeps the existing rows and only shows a
                                    // toast.
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                Log.e("我的优惠券", t.toString());
                                // The rows are taken from the "list" entry of the response data
                                // with an unchecked cast; any exception here is caught below and
                                // leaves list untouched.
                                List<Map<String, Object>> list1 = (List<Map<String, Object>>) t.getData().get("list");
                                if (page == 1) {
                                    // Page 1 adopts the response list as is and binds a new
                                    // adapter to it, replacing whatever was shown before.
                                    list = list1;
                                    couponAdapter = new CouponAdapter();
                                    lvList.setAdapter(couponAdapter);
                                } else if (page > 1) {
                                    // Covers a later page arriving when no list has been assigned
                                    // yet, so addAll and notifyDataSetChanged have a list and an
                                    // adapter to work on.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        couponAdapter = new CouponAdapter();
                                        lvList.setAdapter(couponAdapter);
                                    }
                                    // Appends in place; the adapter already points at this list,
                                    // so a notify is enough to show the new rows.
                                    list.addAll(list1);
                                    couponAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // A failed request rolls back the load-more increment, e.g. a failed page 2
                    // leaves page at 1 so the next load-more asks for page 2 again.
                    if (page > 1) {
                        page--;
                    }
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    // stop is called again on completion.
                    stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders the outer list field directly; getCount needs list to be non-null, which holds
     * because each adapter is created only after list is assigned. getItem and getItemId return
     * fixed values, so rows are only reached through getView.
     */
    public class CouponAdapter extends BaseAdapter {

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

        /**
         * Reuses a recycled row when one is given, taking its holder from the view tag; otherwise
         * it inflates item_coupon and stores a new holder as the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            // Each value is read as a string from the row map; tk_price2 is shown as is, tk_price1
            // is placed inside the threshold label and tg_time2 after the deadline prefix.
            String tk_price2 = MapUtil.getString(map, "tk_price2");
            String tk_price1 = MapUtil.getString(map, "tk_price1");
            String tg_time2 = MapUtil.getString(map, "tg_time2");
            holder.tvPrice.setText(tk_price2);
            holder.tvPrice2.setText("(满" + tk_price1 + "元可用)");
            holder.tvTime.setText("截止时间：" + tg_time2);
            return convertView;
        }

        /**
         * Its three text views are filled by ButterKnife in the constructor, through the generated
         * holder binding class.
         */
        class Holder {

            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_price2)
            TextView tvPrice2;
            @BindView(R.id.tv_time)
            TextView tvTime;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
