/*
 * Shows a paged list of coupons for the member id from LocalDate.getUserID, with pull-to-refresh
 * and load-more. onCreate binds the views, reads the "type" extra and fetches page 1. It then
 * wires the swipe layout so refresh resets page to 1 and load-more advances it, each followed by
 * getList. getList posts the command, member id and page. Its callbacks replace the rows and
 * adapter on page 1, or append to the shared list and notify the adapter on later pages. stop
 * closes the loading dialog and both swipe indicators; the no-network exit and each callback call
 * it.
 */
package com.eldaria.as_pdd.my;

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

public class ActivityCoupon extends Activity {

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
     * Current page, starting at 1. Refresh sets it to 1 and load-more adds 1 before requesting.
     * Only the no-network exit in getList steps it back, and never below 1.
     */
    int page = 1;
    /**
     * Read from the intent extra "type" in init; 0 when the extra is absent.
     */
    int type = 0;
    CouponAdapter couponAdapter;
    /**
     * Rows shared between getList's callbacks and CouponAdapter, which reads this field directly.
     */
    List<Map<String, Object>> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) this.getApplication()).activities.add(this);
        mContext = this;
        // The layout must be set before ButterKnife.bind so the ids resolve. Binding must come
        // before init, because getList and stop use lvList and swipeToLoad.
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        init();
        // The swipe listeners are attached after the first request has started, so page 1 is
        // loaded by init rather than by a swipe.
        refresh();
    }

    void init() {
        type = getIntent().getIntExtra("type", 0);
        getList();
    }

    void refresh() {

        // Refresh starts over from page 1. Load-more requests the next page, e.g. page 2 becomes 3
        // before getList builds its request.
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getList();
            }
        });
    }

    /**
     * Ends the loading dialog and both swipe states. Exceptions are printed rather than thrown, so
     * the callback that called it goes on to handle the response.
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
            // Without network this shows a message, ends the spinners and undoes a load-more
            // increment: page 3 returns to 2, while page 1 stays 1. An exception from the check is
            // only printed, and the request still goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                if (page > 1) {
                    page--;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Request fields: the command, the member id turned into a string, and the page as text,
        // e.g. "2".
        Map<String, String> param = new HashMap<>();
        param.put("cmd", "myCoupon");
        param.put("mem_id", "" + LocalDate.getUserID(mContext));
        param.put("page", page + "");
        // The dialog opened here is closed again by stop in the callbacks.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/couponApi.php", param, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> objectHttpResult) {

                    // The dialog and spinners are ended before the flag is examined, so they stop
                    // even if a branch below throws.
                    stop();
                    switch (objectHttpResult.getFlag()) {
                        // Flag 0 means no rows. On page 1 the list becomes empty and a fresh
                        // adapter replaces the old rows. On a later page only a message is shown
                        // and the current rows remain.
                        case 0:
                            //空
                            try {
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    couponAdapter = new CouponAdapter();
                                    lvList.setAdapter(couponAdapter);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            //成功
                            try {
                                // Reads the "list" entry of the response data. This local shadows
                                // the field, which is written through ActivityCoupon.this.
                                List<Map<String, Object>> list = (List<Map<String, Object>>) objectHttpResult.getData().get("list");
                                // Page 1 replaces the rows and the adapter. Later pages append and
                                // notify, or install the adapter if no earlier response created
                                // one.
                                if (page == 1) {
                                    ActivityCoupon.this.list = list;
                                    couponAdapter = new CouponAdapter();
                                    lvList.setAdapter(couponAdapter);
                                } else if (page > 1) {
                                    if (couponAdapter == null) {
                                        ActivityCoupon.this.list = list;
                                        couponAdapter = new CouponAdapter();
                                        lvList.setAdapter(couponAdapter);
                                    } else {
                                        // New rows go into the same list the adapter reads, so
                                        // notifyDataSetChanged is enough to show them.
                                        ActivityCoupon.this.list.addAll(list);
                                        couponAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Flags -1 and -2 show distinct messages and leave both the rows and the
                        // page counter as they are.
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    // Ends the dialog and spinners, logs the throwable under tag ERR and shows a
                    // generic message. The rows stay unchanged.
                    stop();
                    Log.e("ERR", throwable.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back icon closes this activity; ActivityCoupon_ViewBinding attaches the click.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    /**
     * Adapter over the activity's list field. It reads that field on every call, so it reflects
     * whatever the field holds when the list redraws.
     */
    public class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows list, which the response handling assigns before installing the
            // adapter.
            return list.size();
        }

        /**
         * Items are not looked up by position or id; getView reads list itself.
         */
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
            Holder holder = null;
            // A new row is inflated with its Holder stored as the tag. A recycled row reuses the
            // Holder from its tag, so each row view looks up its TextViews once.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);
            // tk_price2 fills the main price, and tk_price1 fills the condition text: a value of
            // 100 appears as (满100元可用). The tg_time2 value follows the 截止时间： prefix.
            String price = MapUtil.getString(map, "tk_price2");
            String price2 = MapUtil.getString(map, "tk_price1");
            String time = MapUtil.getString(map, "tg_time2");
            holder.tvPrice.setText(price);
            holder.tvPrice2.setText("(满" + price2 + "元可用)");
            holder.tvTime.setText("截止时间：" + time);
            return view;
        }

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
