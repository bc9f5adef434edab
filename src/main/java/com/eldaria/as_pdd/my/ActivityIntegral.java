/*
 * Shows the member's points balance and a paged list of points earned or spent, with two tabs
 * switching between the lists and a button for the daily sign-in. Every server call posts a form
 * map holding cmd and mem_id through PostUtil, and each callback calls stop() to hide the shared
 * load dialog and end the swipe gestures. The fields page and tab are shared by the swipe
 * listeners, tab clicks and both list loaders: refresh sets page to 1, load-more raises it, and
 * tab picks getList() or getList2(). Each list has its own field and adapter; a page-1 reply swaps
 * the adapter on lvList, and later pages append.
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

public class ActivityIntegral extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_tab_in)
    LinearLayout llTabIn;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.v_line_in)
    View vLineIn;
    @BindView(R.id.ll_tab_out)
    LinearLayout llTabOut;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.v_line_out)
    View vLineOut;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_list)
    NoScrollListView lvList;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;

    /**
     * This activity used as the context for network checks, toasts, the load dialog and row
     * inflation.
     */
    Context mContext;
    /**
     * 1-based page for the next list request; load-more raises it before sending, and the
     * no-network and error paths lower it again.
     */
    int page = 1;
    /**
     * 1 selects the points-in list (getList, list, IntegralAdapter) and 2 selects the points-out
     * list (getList2, list2, IntegralAdapter2); for any other value the swipe listeners send
     * nothing.
     */
    int tab = 1;
    /**
     * Rows of the points-in list; a page-1 reply replaces it with the reply's own list object, and
     * later pages addAll into that same object.
     */
    List<Map<String, Object>> list;
    /**
     * Rows of the points-out list; getList() declares a local of the same name, which shadows this
     * field and leaves it untouched.
     */
    List<Map<String, Object>> list2;
    IntegralAdapter integralAdapter;
    IntegralAdapter2 integralAdapter2;
    /**
     * Sign-in count from the balance reply. It stays -1 until getIntegral() succeeds, so the sign
     * button cannot call getSign() before then. Zero shows the sign-in label, and any other value
     * shows the already-signed label.
     */
    int count=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_integral);
        // Must follow setContentView so the @BindView IDs resolve in the inflated layout; init()
        // and the listeners use those fields.
        ButterKnife.bind(this);
        // init() sends the first balance and points-in requests; refresh() then only installs the
        // gesture listeners and sends nothing itself.
        init();
        refresh();
    }

    /**
     * Starts on page 1 of the points-in tab and sends the balance and list requests together; both
     * open the load dialog, and each request's callbacks call stop() when they arrive.
     */
    void init() {
        tab = 1;
        page = 1;
        getIntegral();
        getList();
    }

    /**
     * Installs the swipe handlers. Both read tab when the gesture fires, so after a tab switch
     * they page whichever list is showing.
     */
    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (tab == 1) {
                    getList();
                } else if (tab == 2) {
                    getList2();
                }
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the call because the loaders send the current page. Example: after
                // page 2, load-more sends 3; on failure the loader sets it back to 2.
                page++;
                if (tab == 1) {
                    getList();
                } else if (tab == 2) {
                    getList2();
                }
            }
        });
    }

    /**
     * Runs from onComplete, onError and onSuccess, so it can run more than once per request; each
     * run hides the dialog and ends both the refresh and load-more indicators, and any exception
     * is printed and dropped.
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
     * Fetches the balance and sign-in count with cmd myScore and writes them to tvNumber and
     * tvSign; neither list is touched.
     */
    void getIntegral() {
        try {
            // If the check itself throws, the trace is printed and the request still goes out.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "myScore");
        // mem_id is sent as the decimal text of the stored user ID.
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onComplete() {
                    stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    // Flags -2, -1 and 0 only show a toast, flag 1 carries the data, and any other
                    // flag does nothing beyond stop().
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            // A refused balance leaves the lists alone.
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        case 1:
                            try {
                                Map<String,Object> map=result.getData();
                                // The balance is parsed as a double, so a value of 12 shows as
                                // "12.0" through the string concatenation below.
                                double money= MapUtil.getDouble(map,"money");
                                // Stored for onViewClicked, which only sends a sign-in request
                                // while this is 0.
                                count= MapUtil.getInt(map,"count");
                                if(count==0){
                                    tvSign.setText("签到");
                                }else {
                                    tvSign.setText("今日已签到");
                                }
                                tvNumber.setText(""+money);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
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
     * Posts cmd memberSign for the current member. Flags -2, -1 and 0 show a toast, and no flag
     * changes the screen here; onViewClicked updates the label and then calls getIntegral().
     */
    void getSign() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "memberSign");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onComplete() {
                    stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            try {
                                Mytoast.show(mContext, "签到失败");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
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
     * Loads one page of points-in records with cmd getPointsInList into list and IntegralAdapter.
     */
    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never lowered.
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
        map.put("cmd", "getPointsInList");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        // The current page goes out with the request, so page must already hold the wanted value
        // when this runs.
        map.put("page", "" + page);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onComplete() {
                    stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // Same rollback as the no-network path: a failed page 3 leaves page at 2, so
                    // the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        // Flag 0 means no rows. On page 1 the list is emptied and a fresh adapter
                        // is shown. On a later page only the end-of-list toast appears, and page
                        // keeps the empty number: an empty page 3 leaves page at 3, so the next
                        // load-more asks for 4.
                        case 0:
                            try {
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    integralAdapter = new IntegralAdapter();
                                    lvList.setAdapter(integralAdapter);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                // Local list2 shadows the field. The cast is unchecked, so a
                                // non-list value fails at first use and is only printed by the
                                // catch below.
                                List<Map<String, Object>> list2 = (List<Map<String, Object>>) result.getData().get("list");
                                if (page == 1) {
                                    // The adapter reads the field list on every call, so the field
                                    // is replaced before a new adapter is attached.
                                    list = list2;
                                    integralAdapter = new IntegralAdapter();
                                    lvList.setAdapter(integralAdapter);
                                } else if (page > 1) {
                                    // Later pages grow the same list object and notify the adapter
                                    // already attached.
                                    list.addAll(list2);
                                    integralAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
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
     * Does the same as getList() for points-out records, using cmd getPointsOutList, list2 and
     * IntegralAdapter2.
     */
    void getList2() {
        try {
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
        map.put("cmd", "getPointsOutList");
        // If reading the user ID throws, the request still goes out with mem_id 0.
        int id = 0;
        try {
            id = LocalDate.getUserID(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("mem_id", "" + id);
        map.put("page", "" + page);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onComplete() {
                    stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    if (page > 1) {
                        page--;
                    }
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        // Flag 0 follows getList(): it empties list2 on page 1 and only shows a
                        // toast on later pages.
                        case 0:
                            try {
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list2 = new ArrayList<>();
                                    integralAdapter2 = new IntegralAdapter2();
                                    lvList.setAdapter(integralAdapter2);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                // list3 is a fresh local, so the field list2 is assigned directly
                                // on page 1.
                                List<Map<String, Object>> list3 = (List<Map<String, Object>>) result.getData().get("list");
                                if (page == 1) {
                                    list2 = list3;
                                    integralAdapter2 = new IntegralAdapter2();
                                    lvList.setAdapter(integralAdapter2);
                                } else if (page > 1) {
                                    list2.addAll(list3);
                                    integralAdapter2.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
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
     * Handles the back arrow, both tabs and the sign button. Tab clicks store tab before
     * changeTab() so the swipe listeners follow the new tab.
     */
    @OnClick({R.id.iv_back, R.id.ll_tab_in, R.id.ll_tab_out, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab_in:
                tab = 1;
                changeTab(tab);
                break;
            case R.id.ll_tab_out:
                tab = 2;
                changeTab(tab);
                break;
            case R.id.tv_sign:
                // With count at -1 (balance not loaded) or any non-zero value no request is sent;
                // in every case the already-signed toast and label below still run.
                if(count==0){
                    getSign();
                    // After signing, the view returns to the points-in tab from page 1, and
                    // getIntegral() then reloads the balance and count.
                    tab = 1;
                    changeTab(tab);
                    getIntegral();
                }
                Mytoast.show(mContext, "今日已签到");
                tvSign.setText("今日已签到");
                break;
        }

    }

    /**
     * Recolours the tab labels and underlines to mark the chosen tab, then reloads that tab from
     * page 1. The parameter shadows the field, and values other than 1 or 2 change nothing.
     */
    void changeTab(int tab) {
        switch (tab) {
            case 1:
                tvIn.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOut.setTextColor(getResources().getColor(R.color.black));
                vLineIn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                vLineOut.setBackgroundColor(getResources().getColor(R.color.white));
                page = 1;
                getList();
                break;
            case 2:
                tvIn.setTextColor(getResources().getColor(R.color.black));
                tvOut.setTextColor(getResources().getColor(R.color.colorPrimary));
                vLineIn.setBackgroundColor(getResources().getColor(R.color.white));
                vLineOut.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                page = 1;
                getList2();
                break;
        }
    }


    /**
     * Row adapter over the field list for the points-in tab; it reads list on each call, so it is
     * attached only after list has been assigned.
     */
    public class IntegralAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the field at call time, so rows appended to list appear after
            // notifyDataSetChanged().
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // No item object or stable ID is offered; getView() reads rows from list by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // A Holder is inflated and bound only for a fresh row; recycled rows carry their
            // Holder in the view tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_money_in, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);
            int type = MapUtil.getInt(map, "in_type");
            String time = MapUtil.getString(map, "in_time");
            String money = MapUtil.getString(map, "in_money");
            // Type codes 1 to 5 each pick a fixed label; any other code leaves tvType unset, so a
            // recycled row keeps the label it had before.
            if (type == 1) {
                holder.tvType.setText("登录赠送");
            } else if (type == 2) {
                holder.tvType.setText("升级赠送");
            } else if (type == 3) {
                holder.tvType.setText("充值赠送");
            } else if(type==4){
                holder.tvType.setText("签到");
            }else if (type == 5) {
                holder.tvType.setText("订单消费");
            }
            holder.tvTime.setText(time);
            // Earned amounts get a leading plus and the points suffix: in_money "5" gives "+5积分".
            holder.tvWord.setText("+" + money + "积分");


            return view;
        }

        /**
         * Holds one row's views; ButterKnife.bind fills them through
         * ActivityIntegral$IntegralAdapter$Holder_ViewBinding.
         */
        class Holder {
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.ll_item)
            LinearLayout llItem;
            @BindView(R.id.tv_word)
            TextView tvWord;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Same row pattern over list2 for the points-out tab, reusing the item_money_in layout and its
     * four IDs.
     */
    public class IntegralAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads list2 at call time, so appended rows appear after notifyDataSetChanged().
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
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_money_in, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list2.get(i);
            // Reads the out_ keys; rows keyed as in_ records would give the MapUtil fallback
            // values.
            int type = MapUtil.getInt(map, "out_type");
            String time = MapUtil.getString(map, "out_time");
            String money = MapUtil.getString(map, "out_money");
            // Only code 1 sets a label; every other code leaves whatever label a recycled row had.
            if (type == 1) {
                holder.tvType.setText("登录赠送");
            }
            holder.tvTime.setText(time);
            // Spent amounts get a leading minus: out_money "3" gives "-3积分".
            holder.tvWord.setText("-" + money + "积分");
            return view;
        }

        /**
         * Holds one points-out row's views, filled through
         * ActivityIntegral$IntegralAdapter2$Holder_ViewBinding.
         */
        class Holder {
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.ll_item)
            LinearLayout llItem;
            @BindView(R.id.tv_word)
            TextView tvWord;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
