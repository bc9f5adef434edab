/*
 * Shows one timed-sale product: a square image banner, prices and stock for the chosen spec, a
 * countdown to the sale's end, recent buyers, reviews, the shop, a web page of details and similar
 * products. onCreateView inflates and binds the layout once and calls initData, which reads p_id
 * and a spec JSON from the arguments and requests the product. A successful reply fills goodsInfo
 * and the lists, then initView draws everything and setSpec decides from today's sale window
 * whether buying is allowed. Add2Cart checks canAddState, sp_id, c_amount and sp_stock, which are
 * set there. updateBundle, or a successful like request, runs the drawing again with new data. The
 * root view is kept and rebound across view recreation, while the countdown timer lives until
 * onDestroy.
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

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentGoodsDetail1 extends Fragment {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.roll)
    RollPagerView roll;
    @BindView(R.id.tv_goods_name_miao)
    TextView tvGoodsNameMiao;
    @BindView(R.id.tv_m_price)
    TextView tvMPrice;
    @BindView(R.id.tv_m_num)
    TextView tvMNum;
    @BindView(R.id.tv_m_sale)
    TextView tvMSale;
    @BindView(R.id.tv_m_price2)
    TextView tvMPrice2;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_mim)
    TextView tvMim;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.tv_show_state)
    TextView tvShowState;
    @BindView(R.id.ml_juan)
    MyLine mlJuan;
    @BindView(R.id.ml_spec)
    MyLine mlSpec;
    @BindView(R.id.ml_evaluate)
    MyLine mlEvaluate;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.civ_share)
    ImageView civShare;
    @BindView(R.id.civ_cart)
    ImageView civCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.sv1)
    MyScrollView sv1;
    @BindView(R.id.lv_evaluate)
    NoScrollListView lvEvaluate;
    @BindView(R.id.xmv_1)
    XMarqueeView xmv1;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_bottom_shop)
    LinearLayout llBottomShop;
    @BindView(R.id.rg_label)
    RadioGroup rgLabel;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.ll_miao)
    LinearLayout llMiao;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    Unbinder unbinder;
    /**
     * Product id from the arguments; sent with the detail and like requests and appended to the
     * details page URL.
     */
    int p_id;
    /**
     * goodsInfo is the product map from the detail reply; selectSpec is the chosen spec parsed
     * from JSON, from the arguments or updateBundle, and is null when no spec string was given.
     */
    Map<String, Object> goodsInfo, selectSpec;
    /**
     * Filled from the reply keys of the same names; specList is only forwarded to the spec picker.
     */
    List<Map<String, Object>> specList, buyList, sameList, evaList;

    Context mContext;
    int sp_activity;
    /**
     * Set in initView and dialed by the ll_tel click.
     */
    String phoneNumber;
    /**
     * Stays 0 until setSpec reads a spec, and Add2Cart refuses anything below 1.
     */
    int sp_id = 0;
    /**
     * c_amount is the quantity sent to the cart, at least 1 after setSpec; sp_stock is the chosen
     * spec's stock; canAddState is 1 while the sale runs, 0 before it and -1 after it, and only 1
     * lets Add2Cart go on.
     */
    int c_amount = 1, sp_stock = 0, canAddState = 1;
    /**
     * Scroll offset, set by reSize, at which the title bar turns opaque.
     */
    int roll_y;

    /**
     * Only one countdown at a time: setTimeCountDown cancels the previous one and onDestroy
     * cancels the last.
     */
    CountDownTimer timer;

    /**
     * Root view kept across onDestroyView and onCreateView, so a view recreation reuses the loaded
     * page without fetching again.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Only the first call inflates, sizes the banner, attaches the scroll listener and starts
        // loading; later calls reuse the kept view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods_detail1, container,
                    false);
            unbinder = ButterKnife.bind(this, view);
            reSize();
            listeners();
            initData();
        }
        // Bound again on every call because onDestroyView unbinds and nulls the fields; the stored
        // unbinder is always the latest one, which onDestroyView then releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replaces selectSpec with the JSON under key spec and redraws the whole page through
     * initView, which rebuilds the adapters, reloads the web page and re-evaluates the sale window
     * for the new spec. A null bundle changes nothing.
     */
    public void updateBundle(Bundle bundle) {
        if (bundle != null) {
            final String spec = bundle.getString("spec");
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            selectSpec = gson.fromJson(spec, type);

            initView();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        roll.setFocusable(true);
        roll.setFocusableInTouchMode(true);
        roll.requestFocus();
        roll.requestFocusFromTouch();
    }

    void initData() {
        // Without arguments nothing is requested and the page keeps its initial state.
        Bundle bundle = getArguments();
        if (bundle != null) {
            p_id = bundle.getInt("p_id");
            String spec = bundle.getString("spec");
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            selectSpec = gson.fromJson(spec, type);
        } else {
            return;
        }
        // The scroll content stays hidden until initView reaches its end, so a failed request or a
        // throw inside initView leaves it hidden.
        sv1.setVisibility(View.INVISIBLE);
        getGoodsInfo();
    }

    void initView() {
        // Runs after each successful detail reply and from updateBundle; it reads goodsInfo and
        // selectSpec, rebuilds every adapter and ends by showing the scroll content.
        String p_name = MapUtil.getString(goodsInfo, "p_name");
        tvGoodsNameMiao.setText(p_name);
        float max_price = MapUtil.getFloat(goodsInfo, "max_price");
        float min_price = MapUtil.getFloat(goodsInfo, "min_price");
        float sp_price2 = MapUtil.getFloat(selectSpec, "sp_price2");
        float sp_price1 = MapUtil.getFloat(selectSpec, "sp_price1");
        float third_price = MapUtil.getFloat(selectSpec, "sec_price");

        // The main price is the spec's sec_price and the struck-through one is sp_price2, both
        // floats turned into text, so 20 shows as 20.0 and 19.9 as 19.9.
        tvMPrice.setText(third_price + "");
        tvMPrice2.setText(getString(R.string.rmb) + sp_price2);

        tvMPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        int sale = MapUtil.getInt(goodsInfo, "sale");

        // This local shadows the field of the same name; the field itself is set by setSpec.
        int sp_stock = MapUtil.getInt(selectSpec, "sp_stock");
        tvMNum.setText(sp_stock + "");
        tvBuyNumber.setText(sale + "");

        String pic_logo = MapUtil.getString(goodsInfo, "p_logo");
        String pic1 = MapUtil.getString(goodsInfo, "p_pic1");
        String pic2 = MapUtil.getString(goodsInfo, "p_pic2");
        String pic3 = MapUtil.getString(goodsInfo, "p_pic3");
        String pic4 = MapUtil.getString(goodsInfo, "p_pic4");
        String pic5 = MapUtil.getString(goodsInfo, "p_pic5");

        // Logo first, then p_pic1 to p_pic5, skipping empty or absent names, so the banner has
        // between zero and six pages, each a name appended to the same host prefix.
        List<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(pic_logo)) {
            imgs.add("https://mall.example/" + pic_logo);
        }
        if (!TextUtils.isEmpty(pic1)) {
            imgs.add("https://mall.example/" + pic1);
        }
        if (!TextUtils.isEmpty(pic2)) {
            imgs.add("https://mall.example/" + pic2);
        }
        if (!TextUtils.isEmpty(pic3)) {
            imgs.add("https://mall.example/" + pic3);
        }
        if (!TextUtils.isEmpty(pic4)) {
            imgs.add("https://mall.example/" + pic4);
        }
        if (!TextUtils.isEmpty(pic5)) {
            imgs.add("https://mall.example/" + pic5);
        }
        // Pages advance every 3000 ms with a 500 ms slide.
        roll.setPlayDelay(3000);
        roll.setAnimationDurtion(500);

        roll.setAdapter(new RollPagerAdapter(imgs));
        roll.setHintView(new ColorPointHintView(mContext, Color.RED, Color.WHITE));

        // A failure while building the buyer marquee is printed, and the rest of the page is still
        // drawn.
        try {
            xmv1.setAdapter(new MarqueeViewAdapter(buyList, mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // EvaAdapter reads the evaList field directly, so it shows no rows when the reply had no
        // evaList.
        lvEvaluate.setAdapter(new EvaAdapter());
        // The dial action uses this fixed number, not a value from the reply.
        phoneNumber = "0000-00000000";
        String shop_name = MapUtil.getString(goodsInfo, "shop_name");
        String shop_logo = MapUtil.getString(goodsInfo, "shop_logo");
        int scount = MapUtil.getInt(goodsInfo, "scount");
        tvShopName.setText(shop_name);
        tvShopNumber.setText("商品数量" + scount);
        Glide.with(mContext).load("https://mall.example/" + shop_logo).into(ivShopLogo);

        // Only isFocus 1 picks the filled icon; any other value shows the empty one.
        int isFocus = MapUtil.getInt(goodsInfo, "isFocus");
        if (isFocus == 1) {
            ivLike.setImageResource(R.drawable.collection);
        } else {
            ivLike.setImageResource(R.drawable.collection_no);
        }
        setWeb();
        gv.setAdapter(new GoodsAdapter(sameList));
        setSpec();
        // Shown last, so the page appears only after every step above has completed without
        // throwing.
        sv1.setVisibility(View.VISIBLE);
    }

    void setSpec() {
        // With no spec chosen nothing here runs, sp_id stays 0 and Add2Cart asks for a spec.
        if (selectSpec != null) {
            sp_id = MapUtil.getInt(selectSpec, "sp_id");
            String spec = MapUtil.getString(selectSpec, "sp1") + " " + MapUtil.getString(selectSpec, "sp2")
                    + " " + MapUtil.getString(selectSpec, "sp3") + " " + MapUtil.getString(selectSpec, "sp4") +
                    " " + MapUtil.getString(selectSpec, "sp5") + " " + MapUtil.getString(selectSpec, "sp6");
            c_amount = MapUtil.getInt(selectSpec, "c_amount");
            sp_stock = MapUtil.getInt(selectSpec, "sp_stock");

            // A stored quantity of 0 means none was chosen yet; the cart request always gets at
            // least 1.
            if (c_amount == 0) {
                c_amount = 1;
            }
            mlSpec.setText2_text("规格:" + spec + ",  库存:" + sp_stock + ",  数量:" + c_amount);
            // These hold times of day; prefixing today's date turns a start of 10:00:00 into
            // "<today> 10:00:00", which parses with the same pattern, so the sale window is
            // applied to the current day.
            String startTime = MapUtil.getString(selectSpec, "sec_time1");
            String endTime = MapUtil.getString(selectSpec, "sec_time2");


            String today = StringUtil.getTime("yyyy-MM-dd");
            String start = StringUtil.getTime("yyyy-MM-dd HH:mm:ss");
            String beginStr = today + " " + startTime;
            String endStr = today + " " + endTime;

            //当前时间跟开始时间比较
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowTime = new Date();
            Date beginTime = new Date();
            Date endTime1 = new Date();
            // If a string does not parse, that bound keeps the value it was created with, an
            // instant taken just after nowTime.
            try {
                beginTime = sdf.parse(beginStr);
                endTime1 = sdf.parse(endStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Three outcomes: before the start the button shows the start time and canAddState is
            // 0; after the end it shows the ended text and canAddState is -1; inside the window it
            // shows the buy text, starts the countdown and canAddState is 1.
            if (nowTime.before(beginTime)) {
                tvCart.setText(startTime + " 开始");
                tvShowState.setText(startTime + "开始");
                tvCart.setBackgroundColor(getResources().getColor(R.color.my_yellow));
                canAddState = 0;

                tvShowState.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);

            } else if (nowTime.after(endTime1)) {
                //活动结束
                tvCart.setText("活动已结束");
                tvShowState.setText("活动已结束");
                tvCart.setBackgroundColor(getResources().getColor(R.color.word_color));
                canAddState = -1;

                tvShowState.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);

            } else {
                //活动中
                tvCart.setText("立即抢购");
                tvCart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Milliseconds left until today's end time; for an end of 12:00:00 at 10:30:15
                // this is 5,385,000.
                long delay = endTime1.getTime() - nowTime.getTime();
                setTimeCountDown(delay, 1000);

                tvShowState.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
                canAddState = 1;
            }
        }
    }

    void setTimeCountDown(long millisInFuture, long countDownInterval) {
        // Cancelling first means a redraw through initView never leaves two timers writing to the
        // same labels.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into zero-padded parts: 5,385,000 ms gives 5,385,000 /
                // 3,600,000 = 1 hour, 1,785,000 / 60,000 = 29 minutes and 45,000 / 1000 = 45
                // seconds, shown as 01, 29, 45; more than 99 hours shows all the digits.
                long totalHour = millisUntilFinished / 3600000;
                long totalMin = (millisUntilFinished % 3600000) / 60000;
                long totalSecond = (millisUntilFinished % 60000) / 1000;
                String hour, min, second;
                if (totalHour > 9) {
                    hour = "" + totalHour;
                } else {
                    hour = "0" + totalHour;
                }
                if (totalMin > 9) {
                    min = "" + totalMin;
                } else {
                    min = "0" + totalMin;
                }
                if (totalSecond > 9) {
                    second = "" + totalSecond;
                } else {
                    second = "0" + totalSecond;
                }

                // The bound labels are cleared while the view is destroyed; ticks resume drawing
                // once onCreateView binds them again.
                if (tvHour == null) {
                    return;
                }
                tvHour.setText(hour);
                tvMim.setText(min);
                tvSec.setText(second);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled only when the fragment itself is destroyed, not when its view is, so the
        // countdown keeps running across a view recreation.
        if (timer != null) {
            timer.cancel();
        }
    }

    void setWeb() {
        // Several settings are set more than once and the last call wins, so the page ends up with
        // wide viewport and overview mode on, zoom and its controls off, JavaScript on, no cache
        // and network images allowed.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed HTTP content inside the HTTPS page is allowed only on API 22 and up.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Starts cookie sync, drops session cookies, then clears the cache and history, so each
        // call loads the details page fresh.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();
        String url = "https://mall.example/api/product_details_h5.php?p_id=" + p_id;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After the page loads, measuring with UNSPECIFIED in both directions lets the web
                // view size itself to its content rather than to a limit from its parent.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // 重新测量
                webView.measure(w, h);
            }
        });
        webView.loadUrl(url);
    }

    @OnClick({R.id.iv_back, R.id.ll_shop, R.id.ll_tel, R.id.ml_spec, R.id.ml_evaluate,
            R.id.civ_cart, R.id.tv_cart, R.id.ll_like, R.id.ll_bottom_shop, R.id.ml_juan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tel:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;
            case R.id.ll_shop:
            case R.id.ll_bottom_shop:
                // Both shop entries open the same shop home with shop_id from goodsInfo.
                int shop_id = MapUtil.getInt(goodsInfo, "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
                break;
            case R.id.ml_spec:
                // Sends the product, every spec and the current choice as JSON to the spec picker;
                // updateBundle accepts a spec back in the same JSON form under the key spec.
                Intent intent = new Intent(mContext, ActivityAddToCart.class);
                Gson gson = new Gson();
                intent.putExtra("map", gson.toJson(goodsInfo));
                intent.putExtra("specList", gson.toJson(specList));
                intent.putExtra("spec", gson.toJson(selectSpec));
                startActivityForResult(intent, 10000);
                // The transition must be set right after starting the activity for it to apply to
                // that start.
                getActivity().overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
                break;
            case R.id.ml_evaluate:
                // Reviews open only when isRobotAppraise is 0; otherwise the click does nothing.
                int isRobotAppraise = MapUtil.getInt(goodsInfo, "isRobotAppraise");
                if (isRobotAppraise == 0) {
                    String p_code = MapUtil.getString(goodsInfo, "p_code");
                    startActivity(new Intent(mContext, ActivityEvaluate.class).putExtra("type", 1).putExtra("p_code", p_code));
                }
                break;
            case R.id.civ_cart:
                StringUtil.fragment = 3;
                startActivity(new Intent(mContext, MainTabActivity.class));
                // The host activity finishes after MainTabActivity starts, so Back does not return
                // here.
                getActivity().finish();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ml_juan:
                // The coupons for this product, its shop and its categories.
                startActivity(new Intent(mContext, ActivityGetCoupon.class)
                        .putExtra("p_id", MapUtil.getInt(goodsInfo, "p_id"))
                        .putExtra("shop_id", MapUtil.getInt(goodsInfo, "shop_id"))
                        .putExtra("ft_id", MapUtil.getInt(goodsInfo, "ft_id"))
                        .putExtra("ft_parent", MapUtil.getInt(goodsInfo, "ft_parent")));
                break;
            case R.id.tv_cart:
                // The type 1 is passed through unchanged to the cart request.
                Add2Cart(1);
                break;
            case R.id.ll_like:
                // Uses the p_id from the arguments, not the one inside goodsInfo.
                collection(p_id);
                break;
        }
    }

    void reSize() {
        // Makes the banner a square as wide as the screen and sets roll_y 50dp short of that
        // height; a 1080 px screen at density 3 gives roll_y = 1080 − 150 = 930.
        ViewGroup.LayoutParams params1 = roll.getLayoutParams();
        int width = MyWindowUtil.getWidth(mContext);
        roll_y = width - DensityUtils.dp2px(mContext, 50);

        int height = width;
        params1.width = width;
        params1.height = height;
        roll.setLayoutParams(params1);

    }

    void listeners() {
        sv1.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A hard switch at roll_y, with no fade between the two states.
                if (y >= roll_y) {
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                    rlTitle.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    // fully transparent title bar while the banner is visible
                    tvTitle.setTextColor(0x00FFFFFF);
                    rlTitle.setBackgroundColor(0x00FFFFFF);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields while the kept view and the loaded data stay; onCreateView binds
        // again, and a second unbind on the same unbinder would throw.
        unbinder.unbind();
    }

    void getGoodsInfo() {
        try {
            // If the connectivity check itself throws, the error is printed and the request still
            // goes out.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request body: the productDetail command, the product id and the user id from local
        // storage.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "productDetail");
        map.put("p_id", p_id + "");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://mall.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    // The loading dialog is closed in onError and onSuccess, the two outcomes this
                    // callback acts on.
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    // Flags -1, -2 and 0 each show their own error; any other flag but 1 is
                    // ignored, with the dialog already closed.
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        case 1:
                            try {

                                // A cast failure here or a throw inside initView is printed and
                                // leaves the page as it was, which on the first load means still
                                // hidden.
                                goodsInfo = (Map<String, Object>) result.getData().get("map");
                                specList = (List<Map<String, Object>>) result.getData().get("specList");
                                sameList = (List<Map<String, Object>>) result.getData().get("sameList");
                                buyList = (List<Map<String, Object>>) result.getData().get("buyList");
                                evaList = (List<Map<String, Object>>) result.getData().get("evaList");
                                initView();
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Checks run in this order and stop at the first failure: a spec must be chosen (sp_id at
     * least 1), the sale must be running, the network must be up, stock must not be 0, and the
     * user must be logged in.
     */
    void Add2Cart(int type) {
        if (sp_id < 1) {
            Mytoast.show(mContext, "请选择规格");
            return;
        }
        if (canAddState != 1) {
            // The button text set by setSpec serves as the reason, such as the start time or the
            // ended message.
            Mytoast.show(mContext, tvCart.getText().toString());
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
        if (!LocalDate.ifLogin(mContext)) {
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment = 1;
            return;
        }
        // An sp_id of at least 1 means setSpec has run, so c_amount is at least 1 here; the
        // product code comes from goodsInfo.
        FragmentGoodsDetail0.postAddCart(this, sp_id, c_amount, MapUtil.getString(goodsInfo, "p_code"), type);
    }

    /**
     * Sends the like command for the product; on flag 1 the whole product is fetched again, so
     * isFocus and the icon show the new state. A user who is not logged in gets the login screen
     * instead.
     */
    void collection(final int p_id) {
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
            PostUtil.PostWithMapBack("https://mall.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        case 1:
                            getGoodsInfo();
                            break;
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Grid of similar products from sameList; the list must not be null, since getCount calls size
     * on it. Items are not looked up, so getItem returns null and getItemId returns 0.
     */
    public class GoodsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public GoodsAdapter(List<Map<String, Object>> list) {
            this.list = list;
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
            GoodsAdapter.Holder holder;
            // A new cell gets a Holder stored in its tag, and a recycled cell gets its Holder back
            // from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_goods, parent, false);
                holder = new GoodsAdapter.Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GoodsAdapter.Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");
            // The logo name goes under the host prefix, with a default picture while the image
            // loads.
            Glide.with(mContext).load("https://mall.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            holder.tvAmount.setText(sale + "");
            // min_price is shown as a float, so 9 becomes 9.0.
            holder.tvPrice.setText(min_price + "");
            holder.tvTitle.setText(p_name);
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
                // Binding goes through Holder_ViewBinding, which ButterKnife finds by this class's
                // name.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Review list read from the evaList field on each call, so it follows whatever the latest
     * reply set there, and a null list counts as empty.
     */
    class EvaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return evaList == null ? 0 : evaList.size();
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
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_evaluate_show, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // A throw while filling a row is printed and the row view is still returned, possibly
            // showing the text of the row it was recycled from.
            Map<String, Object> map = evaList.get(position);
            try {
                String mem_nickname = MapUtil.getString(map, "mem_nickname");
                String mem_icon = MapUtil.getString(map, "mem_icon");
                String d_content = MapUtil.getString(map, "d_content");

                holder.tvName.setText(mem_nickname);
                holder.tvContent.setText(d_content);
                // The avatar URL is used as given, without the host prefix the product images get,
                // and is cropped to a circle.
                Glide.with(mContext).load(mem_icon).apply(new RequestOptions().placeholder(R.drawable.no_icon).transform(new GlideCircleTransform(mContext))).into(holder.ivHead);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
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

    /**
     * Banner pages: each position gets a new ImageView, filled by Glide from the URL list built in
     * initView and cropped to fill the page.
     */
    private class RollPagerAdapter extends StaticPagerAdapter {
        List<String> list;

        public RollPagerAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            Glide.with(mContext).load(list.get(position)).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getCount() {
            // With no image names the banner has no pages.
            return list.size();
        }

    }


    /**
     * Scrolling ticker of recent buyers; mDatas comes from the base class and holds the buyList
     * passed in.
     */
    public class MarqueeViewAdapter extends XMarqueeViewAdapter<Map<String, Object>> {


        /**
         * Shadows the fragment's mContext; initView passes in that same context.
         */
        private Context mContext;

        public MarqueeViewAdapter(List<Map<String, Object>> datas, Context context) {
            super(datas);
            this.mContext = context;
        }

        @Override
        public View onCreateView(XMarqueeView parent) {
            // Inflated without a parent, so the layout_ attributes on the row's root are not
            // applied.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buyer, null);
        }

        @Override
        public void onBindView(View parent, View convertView, final int position) {
            TextView tv = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_head);

            tv.setText((String) mDatas.get(position).get("mem_nickname"));
            Glide.with(mContext).load((String) mDatas.get(position).get("mem_icon")).apply(new RequestOptions().placeholder(R.drawable.no_icon).transform(new GlideCircleTransform(mContext))).into(iv);
            // The listener is replaced on each bind, so the toast shows the position of the latest
            // bind.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "position" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
