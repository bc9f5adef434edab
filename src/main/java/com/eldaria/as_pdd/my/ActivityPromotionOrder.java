/*
 * Shows a paged list of promotion orders for the stored user, loaded from a remote member API.
 * onCreate binds the views and loads page 1 through init, then refresh registers pull-to-refresh
 * and load-more listeners, and both of them call getList. getList posts the current page number,
 * and its callback stops the loading indicators. On page 1 it replaces the backing list and
 * adapter, and on later pages it appends to the list. The page field is shared state: being
 * offline, an error, or a -2, -1 or 0 response on a later page each step it back by one, so the
 * next load-more asks for the same page again.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class ActivityPromotionOrder extends Activity {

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
     * One-based number of the page most recently requested, read and changed by both listeners and
     * by the request callbacks.
     */
    int page=1;
    /**
     * Rows shown by OrderAdapter. It stays null until a page-1 response of flag 0 or 1 sets it.
     */
    List<Map<String,Object>> list;
    OrderAdapter orderAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App)getApplication()).activities.add(this);
        mContext=this;
        setContentView(R.layout.activity_promotion_order);
        // Must follow setContentView, because the bound views are looked up in the layout set just
        // before.
        ButterKnife.bind(this);
        init();
        // Only registers the listeners, since init has already started the first load.
        refresh();
    }
    void init(){
        getList();
    }
    void refresh(){
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                page=1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before getList, so the request carries the new page number.
                // For example, page 1 becomes 2, and "2" is sent. With no first page yet, "1" is sent.
                page=list==null?1:page+1;
                getList();
            }
        });
    }
    /**
     * Hides the load dialog and ends both swipe animations. Each request callback calls it so no
     * indicator stays on, and any exception it raises is printed and swallowed.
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
    void getList(){
        try {
            // When offline it shows a toast, stops the indicators and undoes the load-more
            // advance, so page 3 becomes 2 and the next load-more sends 3 again.
            if(!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext , "网络未连接,请检查网络");
                stop();
                if(page>1) page=page-1;
                return;
            }
        }catch (Exception e){
        e.printStackTrace();
    }
        // The request carries the command name, the stored user id and the page, each sent as a
        // decimal string.
        Map<String,String> map=new HashMap<>();
        map.put("cmd","getPushOrderList");
        map.put("mem_id",""+LocalDate.getUserID(mContext));
        map.put("page",""+page);
        // The dialog started here is dismissed by stop() in whichever callback runs.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                // stop() also runs in onError and onSuccess, so the indicators end whatever the
                // outcome.
                @Override
                public void onComplete() {
                     stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // Same step-back as the offline case, so a failed load-more can be retried for
                    // the same page.
                    if(page>1) page=page-1;
                    Log.e("ERR",e.toString());
                    Mytoast.show(mContext,"出错啦");
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> mapHttpResult) {
                    stop();
                    // -2 and -1 show a toast and step a later page back. 0 means no rows and 1 means
                    // rows were returned.
                    // Any other flag leaves the list untouched.
                    switch (mapHttpResult.getFlag()){
                        case -2:
                            Mytoast.show(mContext,"网络错误-2");
                            if(page>1) page=page-1;
                            break;
                        case -1:
                            Mytoast.show(mContext,"网络错误-1");
                            if(page>1) page=page-1;
                            break;
                        case 0:
                            try {
                                // An empty first page installs an empty list and a new adapter, so
                                // rows from an earlier load disappear.
                                if(page==1){
                                    Mytoast.show(mContext,"未查询到相关记录");
                                    list=new ArrayList<>();
                                    orderAdapter=new OrderAdapter();
                                    lvList.setAdapter(orderAdapter);
                                }else if(page>1){
                                    Mytoast.show(mContext,"已经到底了");
                                    page=page-1;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                           try {
                               // The rows sit under the "list" key of the data map. If reading
                               // them throws, the exception is printed and the list and page stay
                               // as they were.
                               List<Map<String,Object>> data= (List<Map<String, Object>>) mapHttpResult.getData().get("list");
                               // Page 1 attaches a new adapter over the response rows. Later pages
                               // append to the existing list and notify the current adapter, so
                               // they rely on an earlier page-1 response having set both.
                               if(page==1){
                                   list=new ArrayList<>();
                                   list=data;
                                   orderAdapter=new OrderAdapter();
                                   lvList.setAdapter(orderAdapter);
                               }else if(page>1){
                                   list.addAll(data);
                                   orderAdapter.notifyDataSetChanged();
                               }
                           }catch (Exception e){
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
     * Tapping the back icon closes this activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders the rows of the outer list. getCount reads list.size(), so list must be non-null
     * whenever this adapter is attached.
     */
    public class  OrderAdapter extends BaseAdapter {
        /**
         * Caches the six views of a row, so they are looked up only once for each inflated row.
         */
        class Holder{
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_price2)
            TextView tvPrice2;
            Holder(View view){
                ButterKnife.bind(this,view);
            }
        }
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
            // A recycled row reuses the Holder stored in its tag; only a new row is inflated and
            // bound.
            if(convertView==null){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_promotion_order,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder=(Holder)convertView.getTag();
            }
            // Fields are read through MapUtil. The two amounts print as Java doubles, so 12.5
            // shows as "12.5" and 10 as "10.0".
            Map<String,Object> map=list.get(position);
            String pic=MapUtil.getString(map,"mem_icon");
            String title=MapUtil.getString(map,"p_name");
            String o_date=MapUtil.getString(map,"o_date");
            String o_num=MapUtil.getString(map,"o_code");
            double price1=MapUtil.getDouble(map,"o_pay_price");
            double price2=MapUtil.getDouble(map,"percent");
            // The mem_icon value is appended to the shop host as an image path, and the
            // placeholder drawable is shown until the image loads.
            Glide.with(mContext)
                    .load("https://shop.example/"+pic)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            holder.tvTitle.setText(title);
            holder.tvTime.setText("下单时间："+o_date);
            holder.tvNum.setText("订单编号："+o_num);
            holder.tvPrice.setText("消费金额："+price1);
            // The percent value is shown as a bare number with no label prefix.
            holder.tvPrice2.setText(""+price2);
            return convertView;
        }
    }
}
