/*
 * Shows the signed-in member's consumption records: a total amount and a paged list of paid
 * orders, with pull-to-refresh and load-more. onCreate binds the views. init fires the first
 * request and opens ActivityOrderInfo on row clicks, and refresh registers the swipe listeners.
 * Each request goes through getInfo, whose callbacks call stop to end the loading dialog and swipe
 * indicators before they handle the result flag. The fields page, list and myAdapter link these
 * steps: page 1 replaces list and the adapter, and later pages append to list and notify the
 * adapter, which reads list directly.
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
import com.eldaria.as_pdd.order.ActivityOrderInfo;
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

public class ActivityMyConsumption extends Activity {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.lv)
    NoScrollListView lv;
    @BindView(R.id.ll_have)
    LinearLayout llHave;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;

    Context mContext;
    /**
     * Page number sent with each request, starting at 1. Pull-to-refresh resets it to 1, load-more
     * raises it, and it is lowered again when that page brings nothing.
     */
    int page=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consumption);
        ((App)getApplication()).activities.add(this);
        // Binding must come after setContentView so the annotated fields can be found in the
        // inflated layout; init and refresh both use those fields.
        ButterKnife.bind(this);
        mContext=this;

        init();
        refresh();
    }
    void init(){
        llBg.setBackground(getResources().getDrawable(R.drawable.bg_my_consumption));
        // Requests page 1 on start, since page begins at 1.
        getInfo();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, so rows must stay in the same order as list
                // entries; the row's o_code goes to the order screen as an Intent extra.
                String o_code = MapUtil.getString(list.get(position), "o_code");
                startActivity(new Intent(mContext, ActivityOrderInfo.class)
                        .putExtra("o_code",o_code));
            }
        });
    }
    // 下拉刷新
    void refresh(){
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the success handler replace the list instead of
                // appending to it.
                page=1;
                getInfo();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request. It is rolled back when the request fails, is
                // made offline, or returns flag 0.
                page++;
                getInfo();
            }
        });
    }
    /**
     * Ends the loading dialog and both swipe indicators. Exceptions are printed and swallowed, so
     * a callback can still go on to handle its result.
     */
    void stop(){
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the request for the current page and user, starts the loading dialog and posts it.
     * The callbacks read page when they run, so they see its current value.
     */
    void getInfo() {
        // If the network check itself throws, the exception is printed and the request goes ahead
        // as if online.
        try {
            // When offline, this shows a toast, rolls back a load-more page and stops the swipe
            // indicators, then returns before LoadDialog.start.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext,  "网络未连接,请检查网络");
                if(page>1) page--;
                stop();
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Every value is sent as text; for example, page 3 is sent as "3".
        Map<String,String> map=new HashMap<>();
        map.put("cmd","orderTotal");
        map.put("mem_id",""+ LocalDate.getUserID(mContext));
        map.put("page",""+page);

        // The dialog started here is closed by stop in both onError and onSuccess.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://api.example/", "api/memberApi.php", map,new PostUtil.CallBack<HttpResult<Map<String, Object>>>(){

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // Rolling back means the next load-more retries the same page; for example, if
                    // page 3 fails, page becomes 2 and the next swipe asks for 3 again.
                    if(page>1) page--;
                    Mytoast.show(mContext,  "网络错误,请稍候重试");
                    Log.e("err",e.toString());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> maps) {
                    stop();
                    int flag = maps.getFlag();
                    // Flags -2 and -1 only show a toast and leave list and page as they are; any
                    // flag other than -2, -1, 0 or 1 is ignored.
                    switch (flag) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext,  "网络错误-1");
                            break;
                        case 0:
                            // On page 1, flag 0 means there are no records. The empty placeholder
                            // is shown, and an empty list with a new adapter clears any rows left
                            // from an earlier load.
                            if(page==1) {
                                Mytoast.show(mContext, "未查询到相关记录");
                                tvNo.setVisibility(View.VISIBLE);
                                llHave.setVisibility(View.GONE);

                                list=new ArrayList<>();
                                myAdapter = new MyAdapter();
                                lv.setAdapter(myAdapter);

                            }else if(page>1){
                                // On later pages, flag 0 means there is no more data, and page
                                // steps back; for example, if page 4 is empty, page becomes 3 and
                                // the next swipe asks for 4 again.
                                Mytoast.show(mContext,"已经到底了");
                                page--;
                            }
                            break;
                        case 1:

                            try {
                                tvNo.setVisibility(View.GONE);
                                llHave.setVisibility(View.VISIBLE);
                                Log.e("http",maps.toString());
                                Map<String, Object> map1 = maps.getData();
                                double money = MapUtil.getDouble(map1, "money");
                                // The total is shown as a double's text; for example, 12.5 shows
                                // as "12.5".
                                tvMoney.setText(""+money);

                                List<Map<String, Object>> temp = (List<Map<String, Object>>) map1.get("list");
                                // Page 1 replaces the shown data: list points at the returned list
                                // and a fresh adapter is set.
                                if(page==1){
                                    list=new ArrayList<>();
                                    list=temp;
                                    myAdapter = new MyAdapter();
                                    lv.setAdapter(myAdapter);
                                }else if(page>1){
                                    // Appending uses the list and myAdapter set by an earlier page
                                    // 1 response, or fresh ones if none has arrived yet.
                                    if(list==null){
                                        list=new ArrayList<>();
                                        myAdapter = new MyAdapter();
                                        lv.setAdapter(myAdapter);
                                    }
                                    // Appending and then notifying keeps the earlier rows at their
                                    // positions, so click indexes still match list.
                                    list.addAll(temp);
                                    myAdapter.notifyDataSetChanged();
                                }
                            }catch (Exception e){
                                // A failure while handling the data is printed, so whatever was
                                // already set on screen stays.
                                e.printStackTrace();
                            }
                            break;

                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shared state: getInfo replaces or extends list, the adapter reads it for the count and the
     * rows, and the click listener indexes it. It stays null until a response sets it.
     */
    List<Map<String,Object>> list;
    MyAdapter myAdapter;
    /**
     * Reads the outer list field on every call rather than keeping its own copy, so it shows
     * whatever list refers to when the view refreshes.
     */
    public class MyAdapter extends BaseAdapter {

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
            // Rows are recycled. A new row inflates the item layout and stores its Holder as the
            // tag, and a reused row gets its Holder back from the tag, so views are looked up once
            // per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_consumption, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            MapUtil.getInt(map, "o_code");
            int o_pay_type = MapUtil.getInt(map, "o_pay_type");
            String o_date = MapUtil.getString(map, "o_date");
            double o_pay_price = MapUtil.getDouble(map, "o_pay_price");

            // Pay type 1 gets one title, and any other value gets the other title.
            if(o_pay_type==1){
                holder.tvTitle.setText("微信支付订单");

            }else {
                holder.tvTitle.setText("余额支付订单");

            }
            holder.tvTime.setText(o_date);
            // The price is shown negative with a unit suffix; for example, 9.9 shows as "-9.9元".
            holder.tvMoney.setText("-"+o_pay_price+"元");
            return convertView;
        }

        /**
         * Holds a row's three TextViews, which ButterKnife fills from the row view.
         */
        class Holder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_money)
            TextView tvMoney;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The view binding links this to the back icon; it closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
