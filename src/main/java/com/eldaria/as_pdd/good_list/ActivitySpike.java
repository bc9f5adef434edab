/*
 * onResume calls init, which reloads the selected tab from page 1. On tab 1 that first fetches the
 * day's session list, picks the session whose time window contains now, starts a countdown to its
 * end and only then loads that session's products by as_id. Tab 2 loads upcoming products
 * directly. Pull-to-refresh resets page and load-more raises it, while every failed or empty load
 * steps it back through undoLoadMore. Each list reply checks tab so that a reply for a tab no
 * longer selected is dropped, and tapping a row opens the goods detail screen with that row.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.google.gson.Gson;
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
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seckill screen with two tabs that share one list view: tab 1 lists products of the session
 * running now, tab 2 lists products starting later. Each tab keeps its own list and adapter, and a
 * tab's adapter is set on the view whenever its page 1 arrives while that tab is selected.
 */
public class ActivitySpike extends Activity {
    Context mContext;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.v_line_in)
    View vLineIn;
    @BindView(R.id.ll_tab_in)
    LinearLayout llTabIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.v_line_out)
    View vLineOut;
    @BindView(R.id.ll_tab_out)
    LinearLayout llTabOut;
    @BindView(R.id.lv_list)
    NoScrollListView lvList;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    /**
     * Page number sent with the next list request. It is 1 after init, refresh or a tab change, is
     * raised by load-more, and is lowered again by undoLoadMore when that load fails or comes back
     * empty.
     */
    int page = 1;
    /**
     * Read by every list reply to drop results meant for the other tab, and by the row click
     * listener to choose the list.
     */
    int tab = 1;//1,正在抢购;2,即将开始
    /**
     * Session id chosen by getTime and sent by getStartList. It keeps its previous value (0 at
     * first) when no session is running.
     */
    int as_id;
    /**
     * Rows shown by SpikeAdapter. Page 1 replaces it and later pages append to it, so the adapter
     * reads this field on every call rather than holding a copy.
     */
    List<Map<String, Object>> list;
    List<Map<String, Object>> timeList;
    int canAddState = 1;
    /**
     * Position in the session list of the session running now, or -1 when none is. It is reset
     * before each scan.
     */
    int index = -1;
    Date nowDate;
    /**
     * Countdown to the end of the running session. At most one runs, since setTimeCountDown
     * cancels the old one before making another.
     */
    CountDownTimer timer;
    SpikeAdapter spikeAdapter;
    SpikeAdapter2 spikeAdapter2;
    /**
     * Rows shown by SpikeAdapter2, replaced and appended to in the same way as list.
     */
    List<Map<String, Object>> list2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_spike);
        // Binding needs the content view set first, because it looks up each @BindView id in it.
        ButterKnife.bind(this);
        // Only wires the pull listeners; the first data load comes from onResume through init.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the selected tab from page 1 every time this screen comes back to the front.
        init();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops the countdown so it no longer writes digits into this screen's views once it
            // is destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }

    void init() {
        llTop.setFocusable(true);
        llTop.setFocusableInTouchMode(true);
        llTop.requestFocus();
        llTop.requestFocusFromTouch();
        page = 1;
        if (tab == 1) {
            // Only tab 1 shows the banner image here; for tab 2, changeTab hides the top frame.
            Glide.with(mContext).load("https://mall.example/images/qianggou.png")
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic1))
                    .into(ivTop);
            getTime();
        } else if (tab == 2) {
            getNoList();
        }

        // Set again on every resume, replacing the previous listener. It reads tab at tap time to
        // choose between list and list2.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                Map<String, Object> map = new HashMap<>();
                if (tab == 1) {
                    map = list.get(index);
                } else if (tab == 2) {
                    map = list2.get(index);
                }

                // map starts as an empty HashMap, so it is null only when the chosen row itself is
                // null. The detail screen gets the product id plus the whole row as JSON under
                // spec.
                if (map == null) return;
                int p_id = MapUtil.getInt(map, "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id)
                        .putExtra("spec", new Gson().toJson(map)));
            }
        });
    }

    void refresh() {
        // Pull-to-refresh restarts at page 1. On tab 1 it goes through getTime, so the running
        // session and as_id are worked out again before products load.
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (tab == 1) {
                    getTime();
                } else if (tab == 2) {
                    getNoList();
                }
            }
        });

        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent. Every failure or empty-page path in
                // the loaders calls undoLoadMore, so for example 1 goes to 2 and back to 1 when
                // page 2 comes back empty.
                page++;
                if (tab == 1) {
                    getTime();
                } else if (tab == 2) {
                    getNoList();
                }
            }
        });
    }

    void stop() {
        // Closes the loading dialog and ends both swipe animations. It is called from onSuccess,
        // onError and onComplete, so it can run more than once per request, and any exception it
        // throws is only logged.
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps page back after a load-more that brought no rows, so the next load-more asks again.
     */
    private void undoLoadMore() {
        // A failed refresh at page 1 leaves page at 1, since it never drops below that.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Loads one page of products for session as_id and shows them through SpikeAdapter while tab 1
     * is still selected. It is called only from getTime, after the session scan.
     */
    void getStartList() {
        try {
            // When offline, shows a toast and undoes the page step without sending. If the status
            // check itself throws, the error is logged and the request goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                undoLoadMore();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "getSeckillList");
        map.put("as_id", as_id + "");
        map.put("page", page + "");

        // The dialog is closed by stop() in whichever callback ends the request.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://mall.example/", "api/marketApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    // A reply that arrives after the user moved to tab 2 is ignored, so it cannot
                    // replace tab 2's adapter; stop() above still runs for it.
                    if (tab != 1) return;
                    // Flags other than 1, 0, -1 and -2 fall through with no message and no change
                    // to page.
                    switch (result.getFlag()) {
                        case 1:
                            try {
                                Log.e("秒杀列表：正在抢购", result.toString());
                                List<Map<String, Object>> list0 = (List<Map<String, Object>>) result.getData().get("list");
                                // Page 1 swaps in the reply's list and a new adapter. Later pages
                                // append to the same list object the current adapter reads and
                                // then notify it. A cast or append failure is only logged.
                                if (page == 1) {
                                    list = list0;
                                    spikeAdapter = new SpikeAdapter();
                                    lvList.setAdapter(spikeAdapter);
                                } else if (page > 1) {
                                    list.addAll(list0);
                                    spikeAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Flag 0 means no rows. On page 1 the list is emptied so the old rows
                        // disappear; on a later page the end has been reached, and page steps back
                        // so the next pull asks for the same page again.
                        case 0:
                            try {
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    spikeAdapter = new SpikeAdapter();
                                    lvList.setAdapter(spikeAdapter);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                    undoLoadMore();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            undoLoadMore();
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            undoLoadMore();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On a transport failure, the page step is undone so the next load-more asks
                    // for the same page.
                    stop();
                    undoLoadMore();
                    Log.e("ERR", e.toString());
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
     * Fetches the session list with as_type 1, finds the one running now, starts its countdown and
     * then calls getStartList. Every tab-1 load, first page or later, goes through here, so the
     * session is chosen again each time.
     */
    void getTime() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                undoLoadMore();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "getActivityList");
        map.put("as_type", "1");

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://mall.example/", "api/marketApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    // There is no tab check here; the tab check in getStartList decides whether
                    // the products are shown.
                    switch (result.getFlag()) {
                        case 1:
                            try {
                                Log.e("秒杀场次列表", result.toString());
                                List<Map<String, Object>> list1 = (List<Map<String, Object>>) result.getData().get("list");
//                            判断时间段
                                nowDate = new Date();
                                // Session times are bare clock times. Each one is prefixed with
                                // t0, which StringUtil.getTime builds with the date part of this
                                // pattern, so it parses as a full date and time.
                                SimpleDateFormat simpleDateFormat_time_format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                                String t0 = StringUtil.getTime("yyyy" + ":" + "MM" + ":" + "dd");
                                // The loop does not stop at a match, so when windows overlap the
                                // last matching session wins. before and after are strict, so a
                                // session does not match at exactly its start or end instant.
                                index = -1;
                                for (int j = 0; j < list1.size(); j++) {
                                    String t1 = t0 + " " + MapUtil.getString(list1.get(j), "as_time1");
                                    String t2 = t0 + " " + MapUtil.getString(list1.get(j), "as_time2");
                                    Date start_date = simpleDateFormat_time_format.parse(t1);
                                    Date end_date = simpleDateFormat_time_format.parse(t2);
                                    if (nowDate.before(end_date) && nowDate.after(start_date)) {
                                        index = j;
                                    }
                                }
//                            判断当前是否有进行中的场次
                                if (index > -1) {
                                    flTop.setVisibility(View.VISIBLE);
                                    as_id = MapUtil.getInt(list1.get(index), "as_id");
                                    String t1 = MapUtil.getString(list1.get(index), "as_time1");
                                    String t2 = t0 + " " + MapUtil.getString(list1.get(index), "as_time2");
                                    Date end_date = simpleDateFormat_time_format.parse(t2);
                                    tvTime.setText(t1 + " 正在疯抢");
                                    // Example: for a session from 10:00:00 to 12:00:00 with now at
                                    // 11:30:00, tvTime shows the raw as_time1 and rs is 30
                                    // minutes, or 1,800,000 ms.
                                    long rs = end_date.getTime() - nowDate.getTime();
                                    setTimeCountDown(rs, 1000);
                                } else {
                                    flTop.setVisibility(View.GONE);
                                }
                                // Product loading starts only after the scan, so as_id is already
                                // settled when the request is built.
                                getStartList();
                            } catch (Exception e) {
                                e.printStackTrace();
                                undoLoadMore();
                            }
                            break;
                        // Flag 0 means no session data, and the product list is not requested.
                        case 0:
                            Mytoast.show(mContext, "获取场次信息失败");
                            undoLoadMore();
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            undoLoadMore();
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            undoLoadMore();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    undoLoadMore();
                    Log.e("ERR", e.toString());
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
     * Replaces any running countdown with a new one and shows the time left as hours, minutes and
     * seconds in the three top text views.
     */
    void setTimeCountDown(long time, long value) {
/**
 * 第一个参数 表示总时间
 * 第二个参数 表示间隔时间
 */
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, value) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds. For example, 3,725,000 gives hour 1, minute
                // 125,000 / 60,000 = 2 and second 5, shown as 01, 02 and 05. Values above 9 drop
                // the leading zero, and hours above 99 print three digits.
                int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                int minute = (int) ((millisUntilFinished - hour * (1000 * 60 * 60)) / (1000 * 60));
                int second = (int) ((millisUntilFinished - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000);
                String h = "0" + hour;
                if (hour > 9) {
                    h = hour + "";
                }
                String m = "0" + minute;
                if (minute > 9) {
                    m = minute + "";
                }
                String s = "0" + second;
                if (second > 9) {
                    s = second + "";
                }

                tvHour.setText(h);
                tvMin.setText(m);
                tvSec.setText(s);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    @OnClick({R.id.ll_tab_in, R.id.ll_tab_out, R.id.iv_back})
    public void onViewClicked(View view) {
        // tab is set before changeTab, so the tab checks in the loaders drop any in-flight reply
        // for the other tab.
        switch (view.getId()) {
            case R.id.ll_tab_in:
                tab = 1;
                changeTab(tab);
                break;
            case R.id.ll_tab_out:
                tab = 2;
                changeTab(tab);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Recolors the two tab labels and underlines, shows or hides the top frame, and reloads the
     * chosen tab from page 1. On tab 1, getTime may hide the frame again if no session is running.
     */
    void changeTab(int i) {
        switch (i) {
            case 1:
                tvIn.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOut.setTextColor(getResources().getColor(R.color.black));
                vLineIn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                vLineOut.setBackgroundColor(getResources().getColor(R.color.white));
                flTop.setVisibility(View.VISIBLE);
                page = 1;
                getTime();
                break;
            case 2:
                tvIn.setTextColor(getResources().getColor(R.color.black));
                tvOut.setTextColor(getResources().getColor(R.color.colorPrimary));
                vLineIn.setBackgroundColor(getResources().getColor(R.color.white));
                vLineOut.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                flTop.setVisibility(View.GONE);
                page = 1;
                getNoList();
                break;
        }
    }

    /**
     * Rows of list for tab 1, each with a sold-versus-stock bar. getCount reads list on each call,
     * so list must be non-null whenever this adapter is on the view.
     */
    public class SpikeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
            // Recycles row views. A new row gets a Holder stored as its tag, and a reused row gets
            // its Holder back from the tag, so every holder field is set again below.
            Holder holder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_spike0, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);
            // Strike-through marks the original price. It is applied on every bind because rows
            // are reused.
            holder.tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            String sp_price2 = MapUtil.getString(map, "sp_price2");
            String sec_price = MapUtil.getString(map, "sec_price");
            int sale = MapUtil.getInt(map, "sale");
            int sp_stock = MapUtil.getInt(map, "sp_stock");
            holder.tvNum.setText("已抢" + sale + "件");
            // The full bar width is two thirds of (screen width minus 120dp). For example, a 1080
            // px screen at 3 px per dp gives (1080 − 360) / 3 × 2 = 480 px. Sale 30 out of stock
            // 120 then gives 0.25, a 120 px filled part and the text 25%.
            double w = MyWindowUtil.getWidth(mContext);
            double dpwidth = DensityUtils.dp2px(mContext, 120);
            double w0 = (w - dpwidth) / 3 * 2;
            // Zero stock gives 0 instead of the Infinity or NaN that double division by zero
            // yields. The percent text truncates, so 0.256 shows as 25%.
            double percent = sp_stock == 0 ? 0 : (double) sale / sp_stock;
            double w00 = percent * w0;

            ViewGroup.LayoutParams a = holder.viewAll.getLayoutParams();
            a.width = (int) w0;
            ViewGroup.LayoutParams b = holder.viewHalf.getLayoutParams();
            b.width = (int) w00;
            holder.viewAll.setLayoutParams(a);
            holder.viewHalf.setLayoutParams(b);
            holder.tvPercent.setText((int) (percent * 100) + "%");

            holder.tvYuanPrice.setText("¥" + sp_price2);
            holder.tvNowPrice.setText(sec_price + "");
            holder.tvTitle.setText(p_name);
            // p_logo is appended to the site root, and the placeholder shows until the image
            // loads.
            Glide.with(mContext).load("https://mall.example/" + p_logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            return view;
        }


        /**
         * Row views for item_spike0. ButterKnife.bind fills them through
         * ActivitySpike$SpikeAdapter$Holder_ViewBinding and throws if any id is missing from the
         * row.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.view_all)
            View viewAll;
            @BindView(R.id.view_half)
            View viewHalf;
            @BindView(R.id.tv_percent)
            TextView tvPercent;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_now_price)
            TextView tvNowPrice;
            @BindView(R.id.tv_yuan_price)
            TextView tvYuanPrice;
            @BindView(R.id.ll_confirm)
            LinearLayout llConfirm;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {

                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Rows of list2 for tab 2, showing the sale price, the struck-through original price and the
     * start time, with no sold bar and no buy area.
     */
    public class SpikeAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return list2.size();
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
            Holder holder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_spike1, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list2.get(i);

            int p_id = MapUtil.getInt(map, "p_id");
            String p_name = MapUtil.getString(map, "p_name");
            String p_logo = MapUtil.getString(map, "p_logo");
            String sec_time1 = MapUtil.getString(map, "sec_time1");
            int sp_stock = MapUtil.getInt(map, "sp_stock");
            float sp_price2 = MapUtil.getFloat(map, "sp_price2");
            int sp_activity = MapUtil.getInt(map, "sp_activity");
            float sec_price = MapUtil.getFloat(map, "sec_price");

            Glide.with(mContext).load("https://mall.example/" + p_logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            holder.tvTitle.setText(p_name);
            // Prices are floats turned into text as they are, so 10 shows as 10.0 and 9.9 as 9.9.
            holder.tvPrice.setText(sec_price + "");
            // Example: stock 50 with sec_time1 20:00:00 gives 限量50件|今日20:00:00开始.
            holder.tvNum.setText("限量" + sp_stock + "件|今日" + sec_time1 + "开始");

            holder.tvPrice2.setText("￥" + sp_price2);
            holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The buy area is hidden on every row of this tab.
            holder.llConfirm.setVisibility(View.GONE);
            return view;
        }


        /**
         * Row views for item_spike1, filled through ActivitySpike$SpikeAdapter2$Holder_ViewBinding
         * when bound.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_price2)
            TextView tvPrice2;
            @BindView(R.id.ll_confirm)
            LinearLayout llConfirm;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {

                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Loads one page of upcoming products (seckill_type 2, with no session id) and shows them
     * through SpikeAdapter2 while tab 2 is selected. Its flag handling and page undo follow
     * getStartList.
     */
    void getNoList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                undoLoadMore();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "getSeckillList");
        map.put("page", page + "");
        map.put("seckill_type", "2");

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://mall.example/", "api/marketApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    // Drops replies that arrive after a switch back to tab 1.
                    if (tab != 2) return;
                    switch (result.getFlag()) {
                        case 1:
                            try {
                                Log.e("秒杀列表：即将开始", result.toString());
                                List<Map<String, Object>> list0 = (List<Map<String, Object>>) result.getData().get("list");
                                // Page 1 replaces list2 and its adapter; later pages append to
                                // list2 and notify the current adapter.
                                if (page == 1) {
                                    list2 = list0;
                                    spikeAdapter2 = new SpikeAdapter2();
                                    lvList.setAdapter(spikeAdapter2);
                                } else if (page > 1) {
                                    list2.addAll(list0);
                                    spikeAdapter2.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // An empty page 1 installs an empty list so the old rows vanish, while an
                        // empty later page steps page back.
                        case 0:
                            try {
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list2 = new ArrayList<>();
                                    spikeAdapter2 = new SpikeAdapter2();
                                    lvList.setAdapter(spikeAdapter2);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                    undoLoadMore();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            undoLoadMore();
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            undoLoadMore();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    undoLoadMore();
                    Log.e("ERR", e.toString());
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
}
