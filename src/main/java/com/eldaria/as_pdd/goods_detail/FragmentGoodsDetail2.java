/*
 * Shows a time-limited activity product: it fetches the product by p_id, then fills the image
 * carousel, prices, buyer marquee, reviews, shop block, an HTML detail page and same-shop goods.
 * From the chosen spec's daily start and end times it decides whether buying is open. Data flows
 * initData, then getGoodsInfo, then a POST callback that stores goodsInfo, specList, sameList,
 * buyList and evaList, then initView; the adapters and the cart, spec, shop and like handlers all
 * read those fields. selectSpec comes from the fragment arguments or from updateBundle, and
 * canAddState, sp_id, c_amount and sp_stock, set by initView, gate Add2Cart.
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
 * 活动商品详情
 */
public class FragmentGoodsDetail2 extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.sv1)
    MyScrollView sv1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_share)
    ImageView civShare;
    @BindView(R.id.civ_cart)
    ImageView civCart;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.roll)
    RollPagerView roll;
    @BindView(R.id.tv_goods_name_ju)
    TextView tvGoodsNameJu;
    @BindView(R.id.tv_j_price)
    TextView tvJPrice;
    @BindView(R.id.tv_j_price2)
    TextView tvJPrice2;
    @BindView(R.id.tv_j_sale)
    TextView tvJSale;
    @BindView(R.id.ml_juan)
    MyLine mlJuan;
    @BindView(R.id.ml_spec)
    MyLine mlSpec;
    @BindView(R.id.ll_unstart)
    LinearLayout llUnstart;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rg_label)
    RadioGroup rgLabel;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.ll_bottom_shop)
    LinearLayout llBottomShop;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.tv_show_state)
    TextView tvShowState;
    @BindView(R.id.ll_stop)
    LinearLayout llStop;
    @BindView(R.id.xmv_1)
    XMarqueeView xmv1;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.tv_show_state2)
    TextView tvShowState2;
    @BindView(R.id.lv_evaluate)
    NoScrollListView lvEvaluate;
    @BindView(R.id.ml_evaluate)
    MyLine mlEvaluate;
    @BindView(R.id.ll_ju)
    LinearLayout llJu;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;

    View view;
    Context mContext;

    /**
     * Only one countdown runs at a time: setTimeCountDown cancels the old one, and onDestroy
     * cancels the last.
     */
    CountDownTimer timer;
    /**
     * Scroll offset at which the title bar turns opaque; reSize sets it from the screen width.
     */
    int roll_y;
    /**
     * Product record from the productDetail response; it stays null until that request succeeds.
     */
    Map<String, Object> goodsInfo;
    int p_id;
    /**
     * Id of the chosen spec. It stays 0 until initView reads one from selectSpec, and Add2Cart
     * refuses anything below 1.
     */
    int sp_id = 0;
    List<Map<String, Object>> specList;//规格集合
    Map<String, Object> selectSpec;//当前购买的规格
    List<Map<String, Object>> sameList;//同店铺商品
    int sp_activity;
    /**
     * Taken from the spec's c_amount, with 0 turned into 1, so a spec without a stored count still
     * orders one.
     */
    int c_amount = 1;//购物车数量
    /**
     * Add2Cart refuses only when this is exactly 0.
     */
    int sp_stock = 0;//库存
    List<Map<String, Object>> buyList;//购买列表
    List<Map<String, Object>> evaList;//评价列表
    String phoneNumber;//客服电话

    //0 未开始  1开始  -1已结束
    int canAddState = 1;//是否可加入购物车  1可以 0 不可以  -1 结束了

    /**
     * Keeps the inflated view in a field, so a re-created view reuses it and skips reSize,
     * listeners and initData. Only the first creation loads data.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods_detail2, container, false);
            unbinder = ButterKnife.bind(this, view);
            reSize();
            listeners();
            initData();
        }
        // Binding again on every creation is needed because onDestroyView nulls all view fields
        // even though the view object itself is kept.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();//重新获取焦点
        // Puts focus on the carousel, in touch mode too, each time the fragment comes back to the
        // foreground.
        roll.setFocusable(true);
        roll.setFocusableInTouchMode(true);
        roll.requestFocus();
        roll.requestFocusFromTouch();
    }

    //初始数据
    void initData() {
        // The arguments must carry p_id and a JSON string of the chosen spec. Without arguments
        // nothing is fetched and the screen stays as inflated.
        Bundle b = getArguments();
        if (b != null) {
            p_id = b.getInt("p_id");
            String spec = b.getString("spec");
            selectSpec = new Gson().fromJson(spec, new TypeToken<Map<String, Object>>() {
            }.getType());
        } else {
            return;
        }
        // Hidden until initView has filled it. No network, a non-success flag or a request error
        // leaves it hidden.
        sv1.setVisibility(View.INVISIBLE);
        getGoodsInfo();
    }

    //更新选中的规格
    public void updateBundle(Bundle bundle) {
        // A null bundle changes nothing. Otherwise the spec is replaced and the whole screen is
        // redrawn from the already loaded goodsInfo and lists, with every adapter re-created.
        if (bundle != null) {
            String spec = bundle.getString("spec");
            selectSpec = new Gson().fromJson(spec, new TypeToken<Map<String, Object>>() {
            }.getType());
            initView();
        }
    }

    /**
     * Fills every section from the fields stored by the productDetail response plus selectSpec,
     * then shows the scroll view. It runs after each successful load and each updateBundle.
     */
    void initView() {
        String p_name = MapUtil.getString(goodsInfo, "p_name");
        tvGoodsNameJu.setText(p_name);

        float max_price = MapUtil.getFloat(goodsInfo, "max_price");
        float min_price = MapUtil.getFloat(goodsInfo, "min_price");

        // The large price shows the spec's ad_price, while the struck-through old price shows its
        // sp_price2 value.
        float sp_price1 = MapUtil.getFloat(selectSpec, "sp_price2");
        float sp_price2 = MapUtil.getFloat(selectSpec, "sp_price1");
        float ref = MapUtil.getFloat(selectSpec, "ad_price");

        tvJPrice.setText(ref + "");

        tvJPrice2.setText(getString(R.string.rmb) + sp_price1);
        tvJPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The same sold count feeds both the sale label and the buyer-count label.
        int sale = MapUtil.getInt(goodsInfo, "sale");
        tvJSale.setText(sale + "");
        tvBuyNumber.setText(sale + "");

        String p_logo = MapUtil.getString(goodsInfo, "p_logo");
        String p_pic1 = MapUtil.getString(goodsInfo, "p_pic1");
        String p_pic2 = MapUtil.getString(goodsInfo, "p_pic2");
        String p_pic3 = MapUtil.getString(goodsInfo, "p_pic3");
        String p_pic4 = MapUtil.getString(goodsInfo, "p_pic4");

        String p_pic5 = MapUtil.getString(goodsInfo, "p_pic5");

        // Slides are built in the order logo, then pic1 to pic5, skipping empty names, each
        // appended to the shop base address. For example, with only p_logo and p_pic3 set, the
        // carousel has two pages.
        List<String> lst = new ArrayList<>();
        if (!TextUtils.isEmpty(p_logo)) {
            lst.add("https://shop.example/" + p_logo);
        }
        if (!TextUtils.isEmpty(p_pic1)) {
            lst.add("https://shop.example/" + p_pic1);
        }
        if (!TextUtils.isEmpty(p_pic2)) {
            lst.add("https://shop.example/" + p_pic2);
        }
        if (!TextUtils.isEmpty(p_pic3)) {
            lst.add("https://shop.example/" + p_pic3);
        }
        if (!TextUtils.isEmpty(p_pic4)) {
            lst.add("https://shop.example/" + p_pic4);
        }
        if (!TextUtils.isEmpty(p_pic5)) {
            lst.add("https://shop.example/" + p_pic5);
        }
        // Pages advance every 3000 ms with a 500 ms slide animation; the hint dots are red for the
        // current page and white for the rest.
        roll.setPlayDelay(3000);
        roll.setAnimationDurtion(500);
        roll.setAdapter(new RollPagerAdapter(lst));
        roll.setHintView(new ColorPointHintView(mContext, Color.RED, Color.WHITE));

        // A failure while building the buyer marquee is printed and does not stop the rest of the
        // view from filling.
        try {
            xmv1.setAdapter(new MarqueeViewAdapter(buyList, mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The review adapter reads the evaList field at display time rather than taking a list of
        // its own.
        lvEvaluate.setAdapter(new EvaAdapter());

        // The dial number used by the phone button is fixed here, not read from the response.
        phoneNumber = "555-0100";
        String shop_name = MapUtil.getString(goodsInfo, "shop_name");
        String logo = MapUtil.getString(goodsInfo, "shop_logo");
        int s_count = MapUtil.getInt(goodsInfo, "scount");
        tvShopName.setText(shop_name);
        tvShopNumber.setText("商品数量" + s_count);
        Glide.with(mContext).load("https://shop.example/" + logo).into(ivShopLogo);

        //---------------------详情--------------------------------------
        setWeb();

        //---------------同店铺商品--------------------------------------------
        gv.setAdapter(new GoodsAdapter(sameList));

        //规格
        if (selectSpec != null) {
            // Without a chosen spec none of the spec, stock or time handling runs. sp_id then
            // stays 0, so Add2Cart asks for a spec, and canAddState keeps its earlier value.
            sp_id = MapUtil.getInt(selectSpec, "sp_id");
            // sp1 to sp6 are each joined by a single space whatever their values, so unused slots
            // still add spaces to the label.
            String xx1 = MapUtil.getString(selectSpec, "sp1") + " "
                    + MapUtil.getString(selectSpec, "sp2") + " "
                    + MapUtil.getString(selectSpec, "sp3") + " "
                    + MapUtil.getString(selectSpec, "sp4") + " "
                    + MapUtil.getString(selectSpec, "sp5") + " "
                    + MapUtil.getString(selectSpec, "sp6");
            c_amount = MapUtil.getInt(selectSpec, "c_amount");
            sp_stock = MapUtil.getInt(selectSpec, "sp_stock");
            if (c_amount == 0) {
                c_amount = 1;
            }
            mlSpec.setText2_text("规格:" + xx1 + ",  库存:" + sp_stock + ",  数量:" + c_amount);

            // ad_time1 and ad_time2 are times of day joined to today's date, so the window repeats
            // daily. The parse pattern has seconds, so a time without them fails to parse.
            String ad_time1 = MapUtil.getString(selectSpec, "ad_time1");
            String ad_time2 = MapUtil.getString(selectSpec, "ad_time2");

            String nowDate = StringUtil.getTime("yyyy-MM-dd");
            String nowDateTime = StringUtil.getTime("yyyy-MM-dd HH:mm");
            String startDateTime = nowDate + " " + ad_time1;
            String endDateTime = nowDate + " " + ad_time2;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowTime = new Date();
            Date endTime = new Date();
            Date startTime = new Date();
            // A failed parse is only printed, and that bound keeps the current instant taken just
            // above.
            try {
                startTime = sdf.parse(startDateTime);
                endTime = sdf.parse(endDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // There are three states. Before the start, the button shows the start time and
            // canAddState is 0. After the end, it shows the ended text and canAddState is -1. In
            // between, the countdown starts and canAddState is 1. For example, with times 10:00:00
            // and 12:00:00, at 11:00 the button reads the buy-now text and the countdown starts at
            // one hour.
            if (nowTime.before(startTime)) {
                tvCart.setText(ad_time1 + " 开始");
                tvShowState2.setText("" + ad_time1);
                tvCart.setBackgroundColor(getResources().getColor(R.color.my_yellow));
                canAddState = 0;
                llUnstart.setVisibility(View.VISIBLE);
                llStart.setVisibility(View.GONE);
                llStop.setVisibility(View.GONE);
            } else {
                if (nowTime.after(endTime)) {
                    tvCart.setText("活动已结束");
                    tvCart.setBackgroundColor(getResources().getColor(R.color.word_color));
                    canAddState = -1;
                    llUnstart.setVisibility(View.GONE);
                    llStart.setVisibility(View.GONE);
                    llStop.setVisibility(View.VISIBLE);
                }else {
                    tvCart.setText("立即抢购");
                    tvCart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // The countdown length is the milliseconds left until today's end time,
                    // ticking once per second.
                    setTimeCountDown(endTime.getTime() - nowTime.getTime(), 1000);
                    llUnstart.setVisibility(View.GONE);
                    llStart.setVisibility(View.VISIBLE);
                    llStop.setVisibility(View.GONE);
                    canAddState = 1;

                }
            }
        }
        sv1.setVisibility(View.VISIBLE);
    }

    /**
     * Any earlier timer is cancelled first, so repeated initView calls never leave two timers
     * writing the same labels.
     */
    void setTimeCountDown(long millisInFuture, long countDownInterval) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long l) {
                // Splits the remaining milliseconds into hours, minutes and seconds. For example,
                // 3,725,000 ms gives 1 h; the 125,000 ms left gives 2 min; the 5,000 ms left gives
                // 5 s; these show as 01, 02 and 05.
                int hour = (int) (l / 3600000);
                int min = (int) ((l % 3600000) / 60000);
                int sec = (int) (((l % 3600000) % 60000) / 1000);

                // Values below 10 get a leading zero; hours above 99 are shown in full.
                String str_h = hour > 9 ? (hour + "") : ("0" + hour);
                String str_m = min > 9 ? (min + "") : ("0" + min);
                String str_s = sec > 9 ? (sec + "") : ("0" + sec);
                // After onDestroyView the bound labels are null while the timer may still tick, so
                // ticks are skipped until the view is bound again.
                if (tvHour == null) {
                    return;
                }
                tvHour.setText(str_h);
                tvMin.setText(str_m);
                tvSec.setText(str_s);
            }

            // Nothing changes at the end: the labels stay at the last tick and the button keeps
            // its buy-now state until initView runs again.
            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown from ticking once the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Loads the product's HTML detail page for p_id into the web view with no cache, JavaScript on
     * and zoom off.
     */
    void setWeb() {
        WebSettings webSettings = webView.getSettings();
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        // Of the repeated viewport calls the last one wins, so the wide viewport ends up enabled
        // together with overview mode.
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);// 设置Javascript可用
        webSettings.setBlockNetworkImage(false);// 设置不阻止网络图片

        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(0);
        }
        // Session cookies, the web cache and history are cleared before each load, so every
        // initView starts the page fresh.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        // 清除webview缓存
        webView.clearCache(true);
        //清除历史记录
        webView.clearHistory();
        String url = "https://shop.example/api/product_details_h5.php?p_id=" + p_id;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Measuring with UNSPECIFIED specs after the page finishes lets the web view take
                // its full content height inside the scroll view.
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                webView.measure(width, height);

            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the next onCreateView binds the kept view again.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.civ_cart, R.id.ll_shop, R.id.tv_cart, R.id.ll_bottom_shop, R.id.ll_tel, R.id.ml_spec, R.id.ll_like, R.id.ml_evaluate, R.id.ml_juan})
    public void onViewClicked(View view) {
        Intent intent;
        // A single handler serves every clickable part and dispatches by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            // Sets the static StringUtil.fragment to 3 before opening the main tab screen and
            // closing this one.
            case R.id.civ_cart:
                StringUtil.fragment = 3;
                startActivity(new Intent(mContext, MainTabActivity.class));
                getActivity().finish();
                break;
            case R.id.ll_shop:
            case R.id.ll_bottom_shop:
                // Both shop blocks open the same shop page with shop_id from goodsInfo.
                int shop_id = MapUtil.getInt(goodsInfo, "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class)
                        .putExtra("shop_id", shop_id));
                break;
            case R.id.ml_juan:
                // The coupons for this product, its shop and its categories.
                startActivity(new Intent(mContext, ActivityGetCoupon.class)
                        .putExtra("p_id", MapUtil.getInt(goodsInfo, "p_id"))
                        .putExtra("shop_id", MapUtil.getInt(goodsInfo, "shop_id"))
                        .putExtra("ft_id", MapUtil.getInt(goodsInfo, "ft_id"))
                        .putExtra("ft_parent", MapUtil.getInt(goodsInfo, "ft_parent")));
                break;
            // The buy button calls Add2Cart with num 1; the chosen spec's c_amount is passed
            // separately.
            case R.id.tv_cart:
                Add2Cart(1);

                break;
            case R.id.ll_tel:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;
            case R.id.ml_spec:
                // The spec picker gets the product, all specs and the current spec as JSON. It is
                // started for result with request code 10000 and slides in from the bottom.
                intent = new Intent(mContext, ActivityAddToCart.class);
                intent.putExtra("map", new Gson().toJson(goodsInfo));
                intent.putExtra("specList", new Gson().toJson(specList));
                intent.putExtra("spec", new Gson().toJson(selectSpec));
                startActivityForResult(intent, 10000);
                getActivity().overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
                break;
            case R.id.ll_like:
                // Uses the p_id from the arguments, not the one inside goodsInfo.
                collection(p_id);
                break;
            case R.id.ml_evaluate:
                // Opens the review list with type 1 and the product's p_code.
                startActivity(new Intent(mContext, ActivityEvaluate.class).putExtra("type", 1).putExtra("p_code", MapUtil.getString(goodsInfo, "p_code")));
                break;
        }
    }

    /**
     * Makes the carousel a square as wide as the screen and puts the title-bar threshold 50 dp
     * above its bottom edge. For example, on a 1080 px screen where 50 dp is 150 px, roll_y is
     * 930.
     */
    void reSize() {
        //设置 轮播图 大小 默认为最大的方形
        ViewGroup.LayoutParams rollPagerViewLayoutParams = roll.getLayoutParams();
        int ww1 = MyWindowUtil.getWidth(mContext);
        roll_y = ww1 - DensityUtils.dp2px(mContext, 50);
        rollPagerViewLayoutParams.width = ww1;
        rollPagerViewLayoutParams.height = ww1;
        roll.setLayoutParams(rollPagerViewLayoutParams);
    }

    void listeners() {
        sv1.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past the threshold the title bar turns solid with white text. Above it, text and
                // bar both get a zero alpha byte and so are not drawn.
                if (y >= roll_y) {
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                    rlTitle.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    tvTitle.setTextColor(0x00ffffff);
                    rlTitle.setBackgroundColor(0x00ffffff);
                }
            }
        });
    }

    //----------------------------轮播图适配器-----------------------
    private class RollPagerAdapter extends StaticPagerAdapter {

        /**
         * Image URLs in display order; getCount follows its size, so an empty list gives an empty
         * carousel.
         */
        List<String> list;

        public RollPagerAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A fresh ImageView is made per page and filled asynchronously, showing a placeholder
            // until the image arrives.
            ImageView view = new ImageView(container.getContext());
            Glide.with(mContext).load(list.get(position)).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    //------------------获取商品信息---------------------------------
    void getGoodsInfo() {
        // Without a network only a toast shows and no request is sent. If the status check itself
        // throws, that is printed and the request goes ahead.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The productDetail request carries the product id and the current user id.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "productDetail");
        map.put("p_id", p_id + "");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> value) {
                    LoadDialog.stop();
                    // Flags -2, -1 and 0 each show an error toast. Flag 1 stores the response
                    // parts and builds the view. Any other flag only closes the loading dialog,
                    // leaving the screen hidden.
                    switch (value.getFlag()) {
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
                            // A cast failure or an exception inside initView is printed, and the
                            // screen stays hidden if it happens before initView's last step.
                            try {
                                goodsInfo = (Map<String, Object>) value.getData().get("map");
                                specList = (List<Map<String, Object>>) value.getData().get("specList");
                                sameList = (List<Map<String, Object>>) value.getData().get("sameList");
                                buyList = (List<Map<String, Object>>) value.getData().get("buyList");
                                evaList = (List<Map<String, Object>>) value.getData().get("evaList");
                                initView();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request closes the dialog and shows a retry toast.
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



    //--------------------------------------------------------------------------
    public class GoodsAdapter extends BaseAdapter {
        /**
         * Same-shop goods for the grid; getCount calls size on this list directly.
         */
        List<Map<String, Object>> list;

        public GoodsAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * getItem and getItemId return fixed values; getView reads rows from list by position
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            // Rows are recycled: a new cell gets a Holder stored as its tag, and a reused cell
            // hands it back.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_goods, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(position);

            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            // The price label shows the item's min_price.
            float max_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            Glide.with(mContext).load("https://shop.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            holder.tvAmount.setText(sale + "");
            holder.tvPrice.setText(max_price + "");
            holder.tvTitle.setText(p_name);
            return view;
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor.
         */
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

    /**
     * 加入购物车
     */
    void Add2Cart(final int num) {
        // Checks run in this order: a spec is chosen, the network is up, stock is not zero, the
        // activity is running and the user is logged in. The first failing check shows a toast or
        // the login screen and stops.
        if (sp_id < 1) {
            Mytoast.show(mContext, "请选择规格");
            return;
        }
        if (!NetWorkStatus.isNetworkAvailable(mContext)) {
            Mytoast.show(mContext, "网络未连接");
            return;
        }
        if (sp_stock == 0) {
            Mytoast.show(mContext, "库存不足");
            return;
        }
        // Only state 1 may buy. The toast repeats the button text, which initView set to the start
        // time or the ended text.
        if (canAddState != 1) {
            Mytoast.show(mContext, tvCart.getText().toString());
            return;
        }

        if (!LocalDate.ifLogin(mContext)){
            startActivity(new Intent(mContext, ActivityLogin.class));
            // The login path also sets the static StringUtil.fragment to 1.
            StringUtil.fragment = 1;
            return;
        }
        // FragmentGoodsDetail0.postAddCart makes the cart request, given this fragment, the spec
        // id, the chosen count, the product code and num.
        FragmentGoodsDetail0.postAddCart(this, sp_id, c_amount, MapUtil.getString(goodsInfo, "p_code"), num);
    }

    /**
     * Sends a focusProduct request for the given product and user; a login is required first.
     */
    void collection(int p_id) {

        if (!LocalDate.ifLogin(mContext)) {
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment = 1;
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "focusProduct");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        map.put("p_id", p_id + "");


        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> value) {
                    LoadDialog.stop();
                    // Only flags -2, -1 and 0 give feedback; any other flag shows nothing.
                    switch (value.getFlag()) {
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
                    // The dialog is stopped both here and in onSuccess.
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //购买记录 轮播
    public class MarqueeViewAdapter extends XMarqueeViewAdapter<Map<String, Object>> {
        /**
         * A context of its own, separate from the fragment's mContext, which it shadows.
         */
        private Context mContext;

        public MarqueeViewAdapter(List<Map<String, Object>> list, Context context) {
            super(list);
            mContext = context;
        }

        @Override
        public View onCreateView(XMarqueeView parent) {
            // Each marquee row is inflated without a parent.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buyer, null);
        }

        @Override
        public void onBindView(View parent, View view, final int position) {
            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_head);
            // mDatas holds the list given to the constructor; the nickname and icon are read with
            // plain casts to String.
            tv.setText((String) mDatas.get(position).get("mem_nickname"));
            // The avatar is drawn circular, with a placeholder icon until it loads.
            Glide.with(mContext).load((String) mDatas.get(position).get("mem_icon")).apply(new RequestOptions().placeholder(R.drawable.no_icon).transform(new GlideCircleTransform(mContext))).into(iv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a buyer row only toasts its position.
                    Toast.makeText(mContext, "position" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Reads evaList from the fragment on every call, so it follows whatever the last load stored.
     */
    class EvaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null evaList counts as an empty review list.
            return evaList == null ? 0 : evaList.size();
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
                // The row layout comes from the fragment's inflater, and each row keeps its holder
                // in its tag for reuse.
                view = getLayoutInflater().inflate(R.layout.item_evaluate_show, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = evaList.get(i);
            // A failure while filling one row is printed, and the row is still returned.
            try {
                String mem_nickname = MapUtil.getString(map,"mem_nickname");
                String mem_icon = MapUtil.getString(map,"mem_icon");
                String d_content = MapUtil.getString(map,"d_content");
                holder.tvName.setText(mem_nickname);
                holder.tvContent.setText(d_content);
                Glide.with(mContext).load(mem_icon).apply(new RequestOptions().placeholder(R.drawable.no_icon).transform(new GlideCircleTransform(mContext))).into(holder.ivHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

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

}
