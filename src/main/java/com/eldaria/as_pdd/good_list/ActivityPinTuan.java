/*
 * Shows two group-buy lists and switches between them: an all-buys list paged by pull-to-refresh
 * and load-more, and the member's own buys filtered by a status tab. Both fetches post a command
 * map to the same API endpoint and share the page counter, and a result flag decides whether rows
 * replace or extend the list that feeds each adapter. The adapters read myList and pinList
 * straight from the activity, so those fields must hold the rows before an adapter is set or
 * notified. The loading dialog and swipe indicators are closed through stop() when a request ends.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPinTuan extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_no_tuan)
    LinearLayout llNoTuan;
    @BindView(R.id.lv_my)
    NoScrollListView lvMy;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.ll_my_tuan)
    LinearLayout llMyTuan;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.lv_all)
    NoScrollListView lvAll;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.view_pay)
    View viewPay;
    @BindView(R.id.tv_no_tuan)
    TextView tvNoTuan;
    @BindView(R.id.view_no_tuan)
    View viewNoTuan;
    @BindView(R.id.tv_my_tuan)
    TextView tvMyTuan;
    @BindView(R.id.view_my_tuan)
    View viewMyTuan;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    /**
     * One-based page index used by both fetches. Panel and tab clicks reset it to 1, load-more
     * raises it, and getAllList lowers it again when a later page cannot be fetched.
     */
    int page=1;
    @BindView(R.id.iv_all_banner)
    ImageView ivAllBanner;
    /**
     * Rows for lvMy. It starts from the JSON stored under hotGoodsList, then getMyList replaces it
     * on a first page and appends to it on later pages.
     */
    List<Map<String,Object>> myList;
    /**
     * Rows for lvAll, also indexed by position in its item click listener; getAllList replaces it
     * on page 1 and appends on later pages.
     */
    List<Map<String,Object>> pinList;
    Context mContext;
    MyGoodsAdapter myGoodsAdapter;
    PinGoodsAdapter pinGoodsAdapter;
    /**
     * Selects the visible panel. 1 is llAll, and only then do refresh and load-more fetch. 2 is
     * llMy, which fetches when it is opened and when a status tab is chosen.
     */
    int type=1;
    /**
     * Selected status tab of the member's list, 1 to 3. It is sent to the server as the type
     * parameter and picks the state label and button row in MyGoodsAdapter.
     */
    int tab=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pintuan);
        App application = (App) getApplication();
        // Adds this activity to the application's activities list.
        application.activities.add(ActivityPinTuan.this);
        ButterKnife.bind(this);
        mContext=this;
        init();
        refresh();
    }


    /**
     * Starts with focus on llPay, loads the stored member list, fetches the first page of all buys
     * and installs the row click listeners.
     */
    void init(){
        llPay.setFocusable(true);
        llPay.setFocusableInTouchMode(true);
        llPay.requestFocus();
        llPay.requestFocusFromTouch();
        String name= (String) SPUtils.get(mContext,"hotGoodsList","");

        // The TypeToken keeps the element type so Gson builds a list of maps; if parsing yields
        // null, myList stays null and lvMy gets no adapter here.
        myList= (List<Map<String, Object>>) new Gson().fromJson(name, new TypeToken<List<Map<String, Object>>>() {}.getType());
        getAllList();
        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works only while pinList holds the rows that lvAll's adapter shows, since the
                // position indexes it directly.
                Map<String, Object> stringObjectMap = pinList.get(position);
                int p_id= MapUtil.getInt(stringObjectMap,"p_id");
                // The detail screen receives p_id as an int extra and the whole row, serialized
                // back to JSON, under spec.
                startActivity(new Intent(mContext,ActivityGoodsDetail.class).putExtra("p_id",p_id).putExtra("spec",new Gson().toJson(stringObjectMap)));
            }
        });
        if(myList!=null){
            myGoodsAdapter=new MyGoodsAdapter();
            lvMy.setAdapter(myGoodsAdapter);
            lvMy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }

    }


    /**
     * Only registers listeners. Each swipe changes page first; with type 1 it fetches, otherwise
     * it just stops the indicators, so on the member panel a load-more raises page without a
     * request.
     */
    void refresh(){
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                if(type==1){
                    getAllList();
                }else{
                    stop();
                }
            }
        });

        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                if(type==1){
                    getAllList();
                }else{
                    stop();
                }
            }
        });
    }


    /**
     * Closes the loading dialog and both swipe indicators. All three calls sit in one try, so if
     * an earlier call throws, the later ones are skipped and the exception is only printed.
     */
    void stop(){
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts cmd getTeamList for the current page. Without network it toasts, steps a later page
     * back, and returns before the dialog is started.
     */
    void getAllList(){
        try {
            // If the check itself throws, the exception is printed and the fetch goes ahead as if
            // online.
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                // Undoes a load-more increment: page 3 becomes 2, so the next load-more asks for
                // page 3 again. Page 1 is never lowered.
                if(page>1){page--;}
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map=new HashMap<>();
        map.put("cmd","getTeamList");
        // The page goes out as a decimal string, for example "2".
        map.put("page",""+page);
        // Started only when a request will be sent; each callback path below closes it.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/marketApi.php", map, new PostUtil.CallBack<HttpResult<Map<String,Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onComplete() {
                    // Closes only the dialog; the swipe indicators are closed by stop() in
                    // onSuccess and onError.
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    Log.e("ERR",e.toString());
                    Mytoast.show(mContext,"出错啦");
                    // Same rollback as the offline case, so a failed load-more can be retried with
                    // the same page number.
                    if(page>1){page--;}
                }

                @Override
                public void onSuccess(HttpResult<Map<String,Object>> result) {
                    stop();
                    Log.e("data1",result.toString());
                    // Flags -2 and -1 only show a toast and leave the list unchanged; 0 means no
                    // rows; 1 carries rows under data.list. Any other flag does nothing.
                    switch (result.getFlag()){
                        case -2://失败
                            Mytoast.show(mContext,"网络错误-2");
                            break;
                        case -1://失败
                            Mytoast.show(mContext,"网络错误-1");
                            break;
                        case 0:
                            if(page==1){
                                Mytoast.show(mContext,"未查询到相关记录");

                                // An empty pinList with a fresh adapter clears lvAll, and llNo
                                // takes its place.
                                pinList=new ArrayList<>();
                                pinGoodsAdapter=new PinGoodsAdapter();
                                lvAll.setAdapter(pinGoodsAdapter);
                                llNo.setVisibility(View.VISIBLE);
                                lvAll.setVisibility(View.GONE);
                            }else if(page>1){
                                Mytoast.show(mContext,"已经到底了");
                            }
                            break;
                        case 1:
                            Log.e("data2",result.toString());
                            // A successful page, even a later one, hides llNo and shows lvAll
                            // again.
                            llNo.setVisibility(View.GONE);
                            lvAll.setVisibility(View.VISIBLE);
                            // The unchecked cast assumes data.list holds a list of maps.
                            List<Map<String,Object>> mList= (List<Map<String, Object>>) result.getData().get("list");
                            if(page==1){
                                pinList=new ArrayList<>();
                                // pinList now refers to the server's list, and a new adapter makes
                                // lvAll redraw from it.
                                pinList=mList;
                                pinGoodsAdapter=new PinGoodsAdapter();
                                lvAll.setAdapter(pinGoodsAdapter);
                            }else if(page>1){
                                // Sets up pinList and pinGoodsAdapter when no page-1 success has
                                // set them yet.
                                if(pinList==null){
                                    pinList=new ArrayList<>();
                                    pinGoodsAdapter=new PinGoodsAdapter();
                                    lvAll.setAdapter(pinGoodsAdapter);
                                }
                                // Appends the page to the existing rows; notifyDataSetChanged lets
                                // the adapter pick up the larger size.
                                pinList.addAll(mList);
                                pinGoodsAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as getAllList, but sends getMyTeamList with the member id and tab. Results fill
     * myList and lvMy.
     */
    void getMyList(){
        try {
            // Unlike getAllList, the offline case returns without touching page.
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map=new HashMap<>();
        map.put("cmd","getMyTeamList");
        map.put("mem_id",""+LocalDate.getUserID(mContext));
        map.put("page",""+page);
        // The server's type parameter carries tab, not the panel field type.
        map.put("type",""+tab);
        LoadDialog.start(mContext);
        try {
            // Same callbacks as in getAllList, except that errors leave page as it is.
            PostUtil.PostWithMapBack("https://shop.example/", "api/marketApi.php", map, new PostUtil.CallBack<HttpResult<Map<String,Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    Log.e("ERR",e.toString());
                    Mytoast.show(mContext,"出错啦");
                }

                @Override
                public void onSuccess(HttpResult<Map<String,Object>> result) {
                    stop();
                    Log.e("data1",result.toString());
                    switch (result.getFlag()){
                        case -2://失败
                            Mytoast.show(mContext,"网络错误-2");
                            break;
                        case -1://失败
                            Mytoast.show(mContext,"网络错误-1");
                            break;
                        case 0:
                            if(page==1){
                                Mytoast.show(mContext,"未查询到相关记录");

                                // An empty myList with a fresh adapter clears lvMy; no empty-state
                                // view is toggled for this panel.
                                myList=new ArrayList<>();
                                myGoodsAdapter=new MyGoodsAdapter();
                                lvMy.setAdapter(myGoodsAdapter);

                            }else if(page>1){
                                Mytoast.show(mContext,"已经到底了");
                            }
                            break;
                        case 1:
                            Log.e("data2",result.toString());
                            List<Map<String,Object>> mList= (List<Map<String, Object>>) result.getData().get("list");
                            if(page==1){
                                // Replaces the stored rows with the server's list; the new adapter
                                // makes lvMy redraw from them.
                                myList=mList;
                                myGoodsAdapter=new MyGoodsAdapter();
                                lvMy.setAdapter(myGoodsAdapter);
                            }else if(page>1){
                                // Appends the later page and refreshes lvMy in place.
                                myList.addAll(mList);
                                myGoodsAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @OnClick({R.id.iv_back, R.id.tv_my, R.id.tv_all, R.id.ll_no_tuan, R.id.ll_pay, R.id.ll_my_tuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my:
                // The member fetch uses the current tab, which keeps its last value across panel
                // switches.
                type = 2;
                page=1;
                getMyList();
                llMy.setVisibility(View.VISIBLE);
                llAll.setVisibility(View.GONE);
                tvMy.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvAll.setTextColor(getResources().getColor(R.color.word_color));
                break;
            case R.id.tv_all:
                type = 1;
                // Fetches from the first page again.
                page=1;
                getAllList();
                llAll.setVisibility(View.VISIBLE);
                llMy.setVisibility(View.GONE);
                tvAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvMy.setTextColor(getResources().getColor(R.color.word_color));
                break;
            // Tab clicks restyle the tabs and reload the member's group buys in that state.
            case R.id.ll_pay:
                tab=1;
                // tab must be set before initTabViews and getMyList, since both read it.
                initTabViews();
                page=1;
                getMyList();
                break;
            case R.id.ll_no_tuan:
                tab=2;
                initTabViews();
                page=1;
                getMyList();
                break;
            case R.id.ll_my_tuan:
                tab=3;
                initTabViews();
                page=1;
                getMyList();
                break;
        }
    }

    /**
     * Highlights the chosen tab's label and underline view in colorPrimary and resets the other
     * two to word_color and white. A tab outside 1 to 3 leaves all six views as they were.
     */
    void initTabViews(){
        switch (tab){
            case 1:
                tvPay.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvNoTuan.setTextColor(getResources().getColor(R.color.word_color));
                tvMyTuan.setTextColor(getResources().getColor(R.color.word_color));
                viewPay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewNoTuan.setBackgroundColor(getResources().getColor(R.color.white));
                viewMyTuan.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tvNoTuan.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvPay.setTextColor(getResources().getColor(R.color.word_color));
                tvMyTuan.setTextColor(getResources().getColor(R.color.word_color));
                viewNoTuan.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewPay.setBackgroundColor(getResources().getColor(R.color.white));
                viewMyTuan.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 3:
                tvMyTuan.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvNoTuan.setTextColor(getResources().getColor(R.color.word_color));
                tvPay.setTextColor(getResources().getColor(R.color.word_color));
                viewMyTuan.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewNoTuan.setBackgroundColor(getResources().getColor(R.color.white));
                viewPay.setBackgroundColor(getResources().getColor(R.color.white));
                break;

        }
    }

    /**
     * Row adapter for lvMy. It reads myList on every call, so the count follows whichever list the
     * field holds; getItem returns null and getItemId 0 for every row, so listeners must index
     * myList by position.
     */
    public class MyGoodsAdapter extends BaseAdapter{


        @Override
        public int getCount() {
            return myList.size();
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
            Holder holder=null;
            // A new row view is inflated and bound once, with its holder kept in the tag; a
            // recycled view reuses that holder.
            if(convertView==null){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_my_tuan,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder= (Holder) convertView.getTag();
            }
            Map<String, Object> stringObjectMap = myList.get(position);
            int p_id=MapUtil.getInt(stringObjectMap,"p_id");
            String p_logo=MapUtil.getString(stringObjectMap,"p_logo");
            String p_name=MapUtil.getString(stringObjectMap,"p_name");
            // min_price is read as a float and kept as its shortest decimal form.
            BigDecimal price=new BigDecimal(String.valueOf(MapUtil.getFloat(stringObjectMap,"min_price")));
            int sale=MapUtil.getInt(stringObjectMap,"sale");
            // Example: min_price 19.9 gives the string 19.9 rather than the float's longer binary
            // expansion, and with sale 2 the total is 39.8, shown as plain decimals.
            BigDecimal total=price.multiply(BigDecimal.valueOf(sale));

            // The label and button row come from the selected tab, not the row data, so every row
            // shows the same state; only tab 1 shows llBtn.
            switch (tab){
                case 1:
                    holder.tvState.setText("待付款");
                    holder.llBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvState.setText("未成团");
                    holder.llBtn.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.tvState.setText("已成团");
                    holder.llBtn.setVisibility(View.GONE);
                    break;
            }
            // p_logo is a path appended to a fixed base address; no_pic shows while the image
            // loads.
            Glide.with(mContext).load("https://shop.example/"+p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            holder.tvAmount.setText("x"+sale);
            holder.tvPrice.setText("¥ "+price.toPlainString());
            holder.tvTitle.setText(p_name);
            holder.tvTotalPrice.setText("总计：¥"+total.toPlainString());

            return convertView;
        }

        /**
         * Fields are filled by ButterKnife.bind through the matching Holder_ViewBinding class.
         */
        class Holder{
            @BindView(R.id.tv_code)
            TextView tvCode;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tv_total_price)
            TextView tvTotalPrice;
            @BindView(R.id.tv_pay)
            TextView tvPay;
            @BindView(R.id.ll_btn)
            LinearLayout llBtn;

            Holder(View v){
                ButterKnife.bind(this,v);
            }
        }
    }


    /**
     * Row adapter for lvAll, reading pinList on every call; like MyGoodsAdapter it returns no item
     * and id 0, so lvAll's click listener indexes pinList by position.
     */
    public class PinGoodsAdapter extends BaseAdapter{


        @Override
        public int getCount() {
            return pinList.size();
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
            // Same inflate-once, reuse-through-tag pattern as MyGoodsAdapter.
            Holder holder=null;
            if(convertView==null){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_all_tuan,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder= (Holder) convertView.getTag();
            }
            Map<String, Object> stringObjectMap = pinList.get(position);
            int id=MapUtil.getInt(stringObjectMap,"p_id");
            String url=MapUtil.getString(stringObjectMap,"p_logo");
            String name=MapUtil.getString(stringObjectMap,"p_name");
            float pinPrice=MapUtil.getFloat(stringObjectMap,"at_price");
            float price=MapUtil.getFloat(stringObjectMap,"sp_price2");
            int sale=MapUtil.getInt(stringObjectMap,"sale");
            int p_team=MapUtil.getInt(stringObjectMap,"p_team");
            Glide.with(mContext).load("https://shop.example/"+url).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.icPic);
            holder.tvSale.setText("已领"+sale+"件");
            holder.tvTitle.setText(name);
            holder.tvPeople.setText("元/需要"+p_team+"人帮忙");
            // Floats are turned into text by concatenation, so 9.9 shows as 9.9 and 10 shows as
            // 10.0.
            holder.tvPriPrice.setText(""+pinPrice);
            holder.tvYuanPrice.setText("价格¥"+price);
            // setFlags replaces the paint's flags with strike-through and anti-aliasing; it runs
            // on each bind, so a recycled row keeps the struck-through original price.
            holder.tvYuanPrice.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);

            return convertView;
        }

        /**
         * Filled by ButterKnife.bind through the matching Holder_ViewBinding class; icPic binds
         * the view with id ic_pic.
         */
        class Holder{
            @BindView(R.id.ic_pic)
            ImageView icPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_sale)
            TextView tvSale;
            @BindView(R.id.tv_pri_price)
            TextView tvPriPrice;
            @BindView(R.id.tv_people)
            TextView tvPeople;
            @BindView(R.id.tv_yuan_price)
            TextView tvYuanPrice;


            Holder(View v){
                ButterKnife.bind(this,v);
            }
        }
    }


}
