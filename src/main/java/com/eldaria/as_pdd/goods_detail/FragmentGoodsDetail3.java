/*
 * Shows one product's detail page. onCreateView inflates and binds the layout once, sizes the
 * carousel, installs the scroll listener and, when arguments exist, requests the product from the
 * server. A successful reply fills goodsInfo and the spec, similar, buyer and evaluation lists.
 * initView then pushes them into the carousel, marquee, evaluation list, shop block, web
 * description and similar-goods grid, and uses the selected spec's time window to set the buy
 * button and start a countdown. updateBundle swaps in a new selected spec and reruns initView, so
 * goodsInfo must already be loaded; clicks go through onViewClicked and onDestroy cancels the
 * timer.
 */
package com.eldaria.as_pdd.goods_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.home.ActivityShopHome;
import com.eldaria.as_pdd.login.ActivityLogin;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.GlideCircleTransform;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.MyScrollView;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页 聚 类型 3
 */
public class FragmentGoodsDetail3 extends Fragment{
    /**
     * Set to the host activity in onCreateView; Glide, the adapters, toasts and intents all use
     * it.
     */
    Context mContext;

    /**
     * Root view kept across onCreateView calls, so inflation, sizing, listeners and the data
     * request run once per fragment instance even when the view is re-shown.
     */
    View view;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    Unbinder unbinder;

    /**
     * Product id from the arguments; sent with the detail and favourite requests and appended to
     * the web description address.
     */
    int p_id;
    /**
     * Set from selectSpec in initView; Add2Cart stops with a prompt while it is below 1.
     */
    int sp_id = 0;//加入购物车的规格ID,有规格ID就算选取规格了
    int sp_activity;

    @BindView(R.id.roll)
    RollPagerView roll;
    @BindView(R.id.sv1)
    MyScrollView sv1;
    @BindView(R.id.rg_label)
    RadioGroup rgLabel;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_bottom_shop)
    LinearLayout llBottomShop;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ml_evaluate)
    MyLine mlEvaluate;
    @BindView(R.id.lv_evaluate)
    NoScrollListView lvEvaluate;
    @BindView(R.id.ml_spec)
    MyLine mlSpec;
    @BindView(R.id.ml_juan)
    MyLine mlJuan;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    //下方数据
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.tv_j_price)
    TextView tvJPrice;
    @BindView(R.id.tv_j_price2)
    TextView tvJPrice2;
    @BindView(R.id.tv_j_sale)
    TextView tvJSale;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.tv_goods_name_ju)
    TextView tvGoodsNameJu;
    @BindView(R.id.xmv_1)
    XMarqueeView xmv1;
    @BindView(R.id.ll_ju)
    LinearLayout llJu;
    @BindView(R.id.tv_show_state)
    TextView tvShowState;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.civ_cart)
    ImageView civCart;
    @BindView(R.id.civ_share)
    ImageView civShare;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    /**
     * Each list is read from the reply key of the same name in getGoodsInfo and stays null until a
     * successful reply.
     */
    List<Map<String, Object>> specList, sameList,buyList,evaList;
    /**
     * goodsInfo is the reply's "map" entry; selectSpec is the JSON "spec" argument parsed into a
     * map, and it is null when that argument is absent.
     */
    Map<String, Object> goodsInfo,selectSpec;

    /**
     * Scroll offset at which the title bar turns opaque; reSize sets it to the screen width minus
     * 50dp.
     */
    int roll_y;
    String phoneNumber;
    /**
     * At most one countdown at a time: setTimeCountDown cancels the previous one before starting a
     * new one.
     */
    CountDownTimer timer;
    int c_amount=1;//购买数量,默认1
    /**
     * initView sets 0 before the activity window, -1 after it and 1 inside it.
     */
    int canAddState=1;//是否可以购买
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // A cached view skips all setup, so data already loaded stays on screen after the fragment
        // returns from the back stack.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_goods_detail2, container, false);
            unbinder = ButterKnife.bind(this, view);
            // reSize and listeners need the bound fields, and initData must run last because its
            // request ends in initView, which touches every view.
            reSize();
            listeners();
            initData();
        }
        // onDestroyView unbinds and nulls the fields, so binding again on every call restores them
        // before the cached view is reused.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume moves focus to the carousel at the top, including in touch mode.
        roll.setFocusable(true);
        roll.setFocusableInTouchMode(true);
        roll.requestFocus();
        roll.requestFocusFromTouch();
    }

    /**
     * Without arguments no request is made and the page keeps whatever the layout shows.
     */
    void initData(){
        Bundle bundle = getArguments();
        if(bundle!=null){
            p_id = bundle.getInt("p_id");
            String spec =bundle.getString("spec");
            Gson gson = new Gson();
            // Gson returns null for a null string, so a missing "spec" leaves selectSpec null and
            // initView skips the spec and time-window block.
            selectSpec = gson.fromJson(spec,new TypeToken<Map<String, Object>>(){}.getType());
            // Hidden until initView finishes; initView sets it visible as its last step.
            sv1.setVisibility(View.INVISIBLE);
            getGoodsInfo();
        }
    }

    /**
     * Only "spec" is read here, not p_id. initView reads goodsInfo and rebuilds every adapter,
     * restarts the countdown and reloads the web page, so this must follow a successful
     * getGoodsInfo.
     */
    public void updateBundle(Bundle bundle){
        if(bundle!=null){
            String spec =bundle.getString("spec");
            Gson gson = new Gson();
            selectSpec = gson.fromJson(spec,new TypeToken<Map<String, Object>>(){}.getType());
            initView();
        }
    }

    /**
     * Fills every section from goodsInfo and selectSpec. getGoodsInfo calls it after a successful
     * reply, and updateBundle calls it again after a new spec arrives.
     */
    void initView(){
        String title = MapUtil.getString(goodsInfo,"p_name");
        tvGoodsNameJu.setText(title);

        float maxPrice = MapUtil.getFloat(goodsInfo,"max_price");
        float minPrice = MapUtil.getFloat(goodsInfo,"min_price");
        // Prices come from the selected spec: ad_price is the current price and sp_price2 is shown
        // struck through with the currency sign, e.g. ad_price 9.9 and sp_price2 19.9 show "9.9"
        // beside a crossed-out "¥19.9" if the rmb string is "¥".
        float jMaxPrice = MapUtil.getFloat(selectSpec,"sp_price2");
        float jMinPrice = MapUtil.getFloat(selectSpec,"sp_price1");
        float jPrice = MapUtil.getFloat(selectSpec,"ad_price");
        tvJPrice.setText(""+jPrice);
        tvJPrice2.setText(getString(R.string.rmb)+jMaxPrice);
        tvJPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //已销售
        int jCount = MapUtil.getInt(goodsInfo,"sale");
        tvJSale.setText(""+jCount);
        tvBuyNumber.setText(""+jCount);

        //轮播显示
        String logo = MapUtil.getString(goodsInfo,"p_logo");
        String p_pic1  = MapUtil.getString(goodsInfo,"p_pic1");
        String p_pic2  = MapUtil.getString(goodsInfo,"p_pic2");
        String p_pic3  = MapUtil.getString(goodsInfo,"p_pic3");
        String p_pic4  = MapUtil.getString(goodsInfo,"p_pic4");
        String p_pic5  = MapUtil.getString(goodsInfo,"p_pic5");
        // Carousel order is logo first, then pictures 1 to 5, skipping empty ones, and the server
        // base address is prefixed to each relative path; a product with only a logo and p_pic2
        // gets two pages.
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(logo)){
            list.add("https://shop.example/"+logo);
        }
        if(!TextUtils.isEmpty(p_pic1)){
            list.add("https://shop.example/"+p_pic1);
        }
        if(!TextUtils.isEmpty(p_pic2)){
            list.add("https://shop.example/"+p_pic2);
        }
        if(!TextUtils.isEmpty(p_pic3)){
            list.add("https://shop.example/"+p_pic3);
        }
        if(!TextUtils.isEmpty(p_pic4)){
            list.add("https://shop.example/"+p_pic4);
        }
        if(!TextUtils.isEmpty(p_pic5)){
            list.add("https://shop.example/"+p_pic5);
        }
        // Pages change every 3000 ms with a 500 ms slide.
        roll.setPlayDelay(3000);
        roll.setAnimationDurtion(500);
        roll.setAdapter(new RollPagerAdapter(list));
        roll.setHintView(new ColorPointHintView(mContext, Color.RED, Color.WHITE));

        //购买信息
        try{
            xmv1.setAdapter(new MarqueeViewAdapter(buyList,mContext));
        }catch (Exception e){
           e.printStackTrace();
        }

        //评价
        lvEvaluate.setAdapter(new EvaAdapter());

        // Fixed number dialled by the ll_tel click; the reply does not change it.
        phoneNumber="0000-00000000";

        //店铺
        String shop_name = MapUtil.getString(goodsInfo,"shop_name");
        String shop_logo = MapUtil.getString(goodsInfo,"shop_logo");
        int scount = MapUtil.getInt(goodsInfo,"scount");
        tvShopName.setText(shop_name);
        tvShopNumber.setText("商品数量"+scount);
        // shop_logo is a relative path and gets the same base address as the carousel images.
        Glide.with(mContext).load("https://shop.example/"+shop_logo).into(ivShopLogo);

        //图文详情
        setWeb();
        //相同类型
        gv.setAdapter(new GoodsAdapter(sameList));

        // With no selected spec, sp_id keeps its previous value (0 at first), the spec line and
        // button keep their layout text and no countdown starts.
        if(selectSpec!=null){
            sp_id = MapUtil.getInt(selectSpec,"sp_id");

            // Each spec label from goodsInfo is joined to the chosen value from selectSpec, pairs
            // 1 to 6, with no separator; "Color" and "Red" with "Size" and "L" give
            // "ColorRedSizeL" if the remaining pairs contribute nothing.
            String siSpec = MapUtil.getString(goodsInfo,"p_spec1")+MapUtil.getString(selectSpec,"sp1")+
                    MapUtil.getString(goodsInfo,"p_spec2")+MapUtil.getString(selectSpec,"sp2")+
                    MapUtil.getString(goodsInfo,"p_spec3")+MapUtil.getString(selectSpec,"sp3")+
                    MapUtil.getString(goodsInfo,"p_spec4")+MapUtil.getString(selectSpec,"sp4")+
                    MapUtil.getString(goodsInfo,"p_spec5")+MapUtil.getString(selectSpec,"sp5")+
                    MapUtil.getString(goodsInfo,"p_spec6")+MapUtil.getString(selectSpec,"sp6");
            // A zero count is raised to 1, so the spec line never shows a quantity of 0.
            c_amount = MapUtil.getInt(selectSpec,"c_amount");//加购的数量
            if(c_amount==0){
                c_amount=1;
            }
            int spStock = MapUtil.getInt(selectSpec,"sp_stock");//库存
            mlSpec.setText2_text("规格:" + siSpec + ",  库存:" + spStock+"  数量:"+c_amount);

            String adTime1 = MapUtil.getString(selectSpec,"ad_time1");//活动开始
            String adTime2 = MapUtil.getString(selectSpec,"ad_time2");//活动结束
            String today = StringUtil.getTime("yyyy-MM-dd");//今天
            String now = StringUtil.getTime("yyyy-MM-dd HH:mm");


            // ad_time1 and ad_time2 are times of day placed on today's date. The parser expects
            // seconds, so "10:00:00" parses while "10:00" fails, and a failed parse leaves that
            // bound at about the current moment.
            String start = today + " " + adTime1;
            String end = today + " " + adTime2;
            //使用SimpleDateFormat提供的parse方法生成Date类型的日期、时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = new Date();
            Date startDate = new Date();
            Date endDate = new Date();
            try {
                startDate = simpleDateFormat.parse(start);
                endDate = simpleDateFormat.parse(end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The three branches cover before the window (button shows the start time, state 0, no
            // countdown), after it (ended, state -1) and inside it. Inside, the remaining time is
            // end minus now: an end of 22:00:00 at 21:30:00 gives 1,800,000 ms.
            if (nowDate.before(startDate)) {
                tvCart.setText(adTime1+" 开始");
                tvShowState.setText(adTime1+"开始");
                tvCart.setBackgroundColor(getResources().getColor(R.color.yellow));
                canAddState=0;
                tvShowState.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            } else if (nowDate.after(endDate)) {
                tvCart.setText("活动已结束");
                tvShowState.setText("活动已结束");
                tvCart.setBackgroundColor(getResources().getColor(R.color.word_color));
                canAddState=-1;
                tvShowState.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            } else {
                tvCart.setText("立即抢购");
                tvCart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                long endTime = endDate.getTime()-nowDate.getTime();
                setTimeCountDown(endTime,1000);
                tvShowState.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
                canAddState=1;
            }

        }

        // Revealed only when initView reaches its end; an exception earlier in it leaves the page
        // invisible.
        sv1.setVisibility(View.VISIBLE);
    }

    //倒计时
    void setTimeCountDown(long endTime,long interval){
        if (timer!=null){
            timer.cancel();
        }
        timer = new CountDownTimer(endTime, interval) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, minutes and seconds: 3,725,000 ms
                // gives 1 h, 2 min, 5 s, and the zero padding below shows "01", "02", "05".
                int hours = (int) (millisUntilFinished / (1000 * 60 * 60));
                int mintues = (int) ((millisUntilFinished - hours * (1000 * 60 * 60)) / (1000 * 60));
                int second = (int) ((millisUntilFinished -  hours*(1000 * 60 * 60) - mintues * (1000 * 60)) / 1000);

                String hourStr = "";
                String minStr = "";
                String secStr = "";
                if (hours > 9) {
                    hourStr = hours + "";
                } else {
                    hourStr = "0" + hours;
                }

                if (mintues > 9) {
                    minStr = mintues + "";
                } else {
                    minStr = "0" + mintues;
                }
                if (second > 9) {
                    secStr = second + "";
                } else {
                    secStr = "0" + second;
                }
                // The fields are null after onDestroyView unbinds, and the timer keeps ticking
                // until onDestroy cancels it, so ticks without views are dropped.
                if (tvHour == null) {
                    return;
                }
                tvHour.setText(hourStr);
                tvMin.setText(minStr);
                tvSec.setText(secStr);
            }
            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    //轮播适配器
    private class RollPagerAdapter extends StaticPagerAdapter {
        List<String> list;

        public RollPagerAdapter(List<String> urlList){
            list=urlList;
        }

        @Override
        public View getView(ViewGroup viewGroup, int i) {
            ImageView view = new ImageView(viewGroup.getContext());
            Glide.with(mContext).load(list.get(i)).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


    //轮播跑马灯
    public class MarqueeViewAdapter extends XMarqueeViewAdapter<Map<String,Object>> {
        /**
         * Its own mContext field hides the fragment's field of the same name inside this adapter.
         */
        private Context mContext;
        public MarqueeViewAdapter(List<Map<String,Object>> datas,Context context) {
            super(datas);
            mContext =context;
        }
        @Override
        public View onCreateView(XMarqueeView parent) {
            // Each marquee item is inflated without a parent, so its root layout parameters from
            // the XML are not applied.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buyer, null);
        }

        @Override
        public void onBindView(View parent, View convertView, final int position) {
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            // mem_nickname and mem_icon are cast to String, so a non-string value throws
            // ClassCastException. The icon is loaded as given, with no base address prefixed, and
            // cropped to a circle.
            tvName.setText((String)mDatas.get(position).get("mem_nickname"));
            Glide.with(mContext).load((String)mDatas.get(position).get("mem_icon")).apply(new RequestOptions().placeholder(R.drawable.no_icon).transform(new GlideCircleTransform(mContext))).into(ivHead);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap shows only a toast with the item's position.
                    Toast.makeText(mContext, "position" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    //评价列表适配器
    class EvaAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return evaList==null?0:evaList.size();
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
            if (convertView==null){
                // A new row is inflated only when no recycled view is offered; otherwise the
                // holder stored in the view's tag is reused.
                convertView = getLayoutInflater().inflate(R.layout.item_evaluate_show,parent,false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = evaList.get(position);
            // Any exception while filling a row is printed, and a recycled row then keeps the text
            // it showed before.
            try {
                String mem_nickname = MapUtil.getString(map,"mem_nickname");
                String mem_icon = MapUtil.getString(map,"mem_icon");
                String mem_content = MapUtil.getString(map,"d_content");
                holder.tvName.setText(mem_nickname);
                holder.tvContent.setText(mem_content);
                // The avatar address is loaded as given, without the base address used for product
                // images.
                Glide.with(mContext).load(mem_icon).apply(new RequestOptions().placeholder(R.drawable.no_icon).
                        transform(new GlideCircleTransform(mContext))).into(holder.ivHead);
            }catch (Exception e){
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * ButterKnife.bind fills these three fields from the row view, and the view's tag keeps
         * the holder for reuse.
         */
        class Holder {
            @BindView(R.id.iv_head)
            ImageView ivHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_content)
            TextView tvContent;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //底部的相同类型
    public class GoodsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public GoodsAdapter(List<Map<String, Object>> list1) {
            list = list1;
        }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_goods, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            int p_id = MapUtil.getInt(map, "p_id");
            String logo = MapUtil.getString(map, "p_logo");
            String title = MapUtil.getString(map, "p_name");
            float mPrice = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");
            // The logo is a relative path prefixed with the server base address, with a
            // placeholder shown until it loads.
            Glide.with(mContext).load("https://shop.example/" + logo).apply(
                    new RequestOptions().placeholder(R.drawable.no_pic)
            ).into(holder.ivPic);
            holder.tvAmount.setText("" + sale);
            holder.tvPrice.setText("" + mPrice);
            holder.tvTitle.setText(title);

            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_amount)
            TextView tvAmount;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    //图文详情
    void setWeb(){
        // Several zoom and viewport settings are set more than once; the last call wins, so the
        // wide viewport ends up enabled by the setUseWideViewPort(true) call below.
        WebSettings webSettings = webView.getSettings();
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止缩放
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);  // 页面自适应手机屏幕
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed content is allowed only above API 21, so API 21 itself keeps the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //清除会话cookie
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        //清除
        webView.clearCache(true);
        webView.clearHistory();
        // Built from p_id, which initData must set before initView reaches here.
        String url = "https://shop.example/api/product_details_h5.php?p_id=" + p_id;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load the WebView is measured with no width or height limit, so
                // its measured size follows the loaded content.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webView.measure(w, h);
            }
        });
        webView.loadUrl(url);
    }



    /**
     * Handles the views listed in the annotation by branching on the clicked view's id; an id
     * without a case does nothing.
     */
    @OnClick({2131231099, 2131230911, 2131231221, 2131230782, 2131230995, 2131230970, 2131231042, 2131231050,
            2131231089})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_shop:
            case R.id.ll_shop:
                //店铺
                int shop_id = MapUtil.getInt(goodsInfo, "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
                break;

            case R.id.ml_spec:
                //选择规格
                Intent intent = new Intent(mContext, ActivityAddToCart.class);
                intent.putExtra("map",new Gson().toJson(goodsInfo));
                intent.putExtra("specList",new Gson().toJson(specList));
                startActivityForResult(intent, 10000);
                getActivity().overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
                break;


            case R.id.tv_cart://添加购物车
                //直接购买
                this.Add2Cart(1);
                break;

            case R.id.ll_tel:
                //电话
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;


            case R.id.ll_like:
                //收藏
                this.collection(p_id);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.civ_cart:
                // StringUtil.fragment is a static value shared with other screens, so it is set
                // before MainTabActivity starts and this activity closes.
                StringUtil.fragment=3;
                startActivity(new Intent(mContext, MainTabActivity.class));
                getActivity().finish();
                break;
        }
    }

    /**
     * Makes the carousel a square of screen width and sets roll_y; at 1080 px wide, if 50dp
     * converts to 150 px, the title bar turns opaque at a scroll of 930 px.
     */
    void reSize(){
        ViewGroup.LayoutParams params = roll.getLayoutParams();
        int screen_width = MyWindowUtil.getWidth(mContext);
        roll_y= screen_width-DensityUtils.dp2px(mContext,50);
        params.width = screen_width;
        params.height = screen_width;
        roll.setLayoutParams(params);
    }

    void listeners(){
        sv1.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past roll_y the title shows white text on the primary colour; above it both text
                // and bar use 0x00FFFFFF, whose zero alpha makes them fully transparent.
                if (y >= roll_y) {
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                    rlTitle.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    tvTitle.setTextColor(0x00FFFFFF);
                    rlTitle.setBackgroundColor(0x00FFFFFF);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; the cached view survives and onCreateView binds it again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取商品详情
     */
    void getGoodsInfo() {
        // An exception from the network check is only printed, and the request then proceeds.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request names the productDetail command and sends the product id and the stored user
        // id.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "productDetail");
        map.put("p_id", "" + p_id);
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> stringHttpResult) {
                    LoadDialog.stop();
                    // Flags -2, -1 and 0 each show an error toast; any flag other than these and 1
                    // is ignored silently.
                    switch (stringHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        case 1:
                            //同时取出规格和数据
                            try {
                                goodsInfo = (Map<String, Object>) stringHttpResult.getData().get("map");
                                specList = (List<Map<String, Object>>) stringHttpResult.getData().get("specList");
                                sameList = (List<Map<String, Object>>) stringHttpResult.getData().get("sameList");
                                buyList = (List<Map<String, Object>>) stringHttpResult.getData().get("buyList");
                                evaList = (List<Map<String, Object>>) stringHttpResult.getData().get("evaList");
                                initView();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // Errors close the loading dialog opened before the request.
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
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
     * 添加购物车
     */
    void Add2Cart(int buyType) {
        if(sp_id<1){
            Mytoast.show(mContext,"请选择规格");
            return;
        }
        if (!NetWorkStatus.isNetworkAvailable(mContext)) {
            Mytoast.show(mContext, "网络未连接");
            return;
        }
        //检查数量
        if(c_amount==0){
            Mytoast.show(mContext, "库存不足");
            return;
        }
        if(!LocalDate.ifLogin(mContext)){
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment=1;
            return;
        }

    }
    /**
     * 收藏
     */
    void collection(int p_id) {
        // A user who is not logged in is sent to login with StringUtil.fragment set to 1, and no
        // request is sent.
        if(LocalDate.ifLogin(mContext)){
        }else {
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment=1;
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Sends the focusProduct command with the user id and the product id passed in.
        map.put("cmd", "focusProduct");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("p_id", "" + p_id);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> stringHttpResult) {
                    LoadDialog.stop();
                    // A flag of 1 shows nothing; only -2, -1 and 0 produce toasts.
                    switch (stringHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "网络错误0");
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {
                    // The loading dialog is stopped here too, as well as in onSuccess and onError.
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
