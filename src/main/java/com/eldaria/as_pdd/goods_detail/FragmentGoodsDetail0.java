/*
 * Shows one product's detail page. initData reads the product id and a JSON-encoded selected spec
 * from the arguments, hides the scroll view and posts productDetail. On flag 1 the reply fills
 * goodsInfo, specList, sameList, buyList and evaList, and initView renders the banner, buyer
 * marquee, reviews, shop block, web description, same-price grid and spec line before showing the
 * page. Taps go through onViewClicked to the shop, coupon, spec-picker, cart and favourite
 * actions. Add2Cart reads sp_id, c_amount and sp_stock, which initView last set, and checks them
 * before the static postAddCart posts the add.
 */
package com.eldaria.as_pdd.goods_detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentGoodsDetail0 extends Fragment {

    @BindView(R.id.roll)
    RollPagerView roll;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_evaluate)
    NoScrollListView lvEvaluate;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xmv_1)
    XMarqueeView xmv1;
    @BindView(R.id.ml_juan)
    MyLine mlJuan;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ml_spec)
    MyLine mlSpec;
    @BindView(R.id.ml_evaluate)
    MyLine mlEvaluate;
    @BindView(R.id.sv1)
    MyScrollView sv1;
    @BindView(R.id.civ_share)
    ImageView civShare;
    @BindView(R.id.civ_cart)
    ImageView civCart;
    @BindView(R.id.ll_bottom_shop)
    LinearLayout llBottomShop;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    /**
     * Activity context taken in onCreateView. Requests, toasts, dialogs and Glide loads in this
     * fragment and its inner adapters all use it.
     */
    Context mContext;
    /**
     * Root view kept across onCreateView calls, so inflation, banner resizing and the scroll
     * listener are set up once per fragment instance.
     */
    View view;
    Unbinder unbinder;
    /**
     * Scroll offset in pixels at which the title bar turns opaque. reSize sets it to the banner
     * height minus 50dp.
     */
    int roll_y;
    /**
     * Product id from the arguments. It is sent with productDetail, appended to the web
     * description URL and passed to collection.
     */
    int p_id;
    /**
     * These three lists, like goodsInfo and specList, are replaced by getGoodsInfo on flag 1. They
     * hold same-price goods for the grid, recent buyers for the marquee and reviews for the list.
     */
    List<Map<String, Object>> sameList;
    List<Map<String, Object>> buyList;
    List<Map<String, Object>> evaList;
    Map<String, Object> goodsInfo;//产品详情
    List<Map<String, Object>> specList;//规格列表
    /**
     * Gson returns null when the "spec" argument is absent. In that case initView leaves the spec
     * line and sp_id unchanged.
     */
    Map<String, Object> selectSpec;//已选择的规格,通过Map传递值
    String phoneNumber;
    @BindView(R.id.rg_label)
    RadioGroup rgLabel;
    /**
     * Cart state read by Add2Cart. An sp_id below 1 means no spec is chosen, c_amount starts at 1,
     * and an sp_stock of 0 blocks the add. initView overwrites all three from selectSpec.
     */
    int sp_id = 0, c_amount = 1, sp_stock = 0, sp_activity;
    int canAddState = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // A cached view skips inflation, resizing and listener setup. The view is still rebound
        // and reloaded below.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods_detail0, container, false);
            unbinder = ButterKnife.bind(this, view);
            reSize();
            listeners();
        }
        unbinder = ButterKnife.bind(this, view);
        // initData runs on every onCreateView, so returning to this fragment fetches the product
        // again.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the banner focus each time the fragment resumes, so the enclosing scroll view
        // brings the top of the page into view instead of a lower focused child.
        roll.setFocusable(true);
        roll.setFocusableInTouchMode(true);
        roll.requestFocus();
        roll.requestFocusFromTouch();
    }

    /**
     * 初始化数据
     */
    void initData() {
        // Without arguments nothing is fetched and the page keeps whatever it already shows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            p_id = bundle.getInt("p_id");
            String spec = bundle.getString("spec");
            // The anonymous TypeToken keeps the generic Map<String, Object> type, so Gson builds a
            // map rather than an untyped object.
            selectSpec = new Gson().fromJson(spec, new TypeToken<Map<String, Object>>() {
            }.getType());
            // The page stays invisible until initView finishes. If the request fails or returns a
            // flag other than 1, it stays hidden.
            sv1.setVisibility(View.INVISIBLE);
            getGoodsInfo();
        }
    }


    /**
     * Applies a new selected spec without refetching. goodsInfo must already be loaded by
     * getGoodsInfo, because initView reads it throughout and also reloads the web page.
     */
    public void updateBundle(Bundle bundle) {
        if (bundle != null) {
            String spec = bundle.getString("spec");
            selectSpec = new Gson().fromJson(spec, new TypeToken<Map<String, Object>>() {
            }.getType());
            initView();
        }
    }

    /**
     * Builds the whole page from the fields getGoodsInfo stored. Each call creates new adapters
     * and reloads the description page.
     */
    void initView() {
        String name = MapUtil.getString(goodsInfo, "p_name");
        tvGoodsName.setText(name);
        float max_price = MapUtil.getFloat(goodsInfo, "max_price");
        float min_price = MapUtil.getFloat(goodsInfo, "min_price");
        // Shows the price range as min~max. For example, min_price 9.9 and max_price 19.9 give
        // "9.9~19.9".
        tvPrice.setText(min_price + "~" + max_price);
        int sale = MapUtil.getInt(goodsInfo, "sale");
        tvSale.setText(sale + "");
        // The same sale count fills both the sold counter and the buy-number label.
        tvBuyNumber.setText(sale + "");

        String p_logo = MapUtil.getString(goodsInfo, "p_logo");
        String p_pic1 = MapUtil.getString(goodsInfo, "p_pic1");
        String p_pic2 = MapUtil.getString(goodsInfo, "p_pic2");
        String p_pic3 = MapUtil.getString(goodsInfo, "p_pic3");
        String p_pic4 = MapUtil.getString(goodsInfo, "p_pic4");
        String p_pic5 = MapUtil.getString(goodsInfo, "p_pic5");
        // Banner images are taken in the order logo, pic1 to pic5, skipping empty ones. A logo
        // plus pic1 with the other four empty gives two pages. Each path is prefixed with the
        // server base address.
        List<String> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(p_logo)) {
            picList.add("https://shop.example/" + p_logo);
        }
        if (!TextUtils.isEmpty(p_pic1)) {
            picList.add("https://shop.example/" + p_pic1);
        }
        if (!TextUtils.isEmpty(p_pic2)) {
            picList.add("https://shop.example/" + p_pic2);
        }
        if (!TextUtils.isEmpty(p_pic3)) {
            picList.add("https://shop.example/" + p_pic3);
        }
        if (!TextUtils.isEmpty(p_pic4)) {
            picList.add("https://shop.example/" + p_pic4);
        }
        if (!TextUtils.isEmpty(p_pic5)) {
            picList.add("https://shop.example/" + p_pic5);
        }
        // The banner advances every 3000 ms with a 500 ms page animation. The hint dots mark the
        // current page in red and the others in white.
        roll.setPlayDelay(3000);
        roll.setAnimationDurtion(500);
        roll.setAdapter(new RollPagerAdapter(picList));
        roll.setHintView(new ColorPointHintView(mContext, Color.RED, Color.WHITE));

        //购买信息
        try {
            // Any exception while building the marquee adapter is only logged, so the rest of the
            // page still renders.
            xmv1.setAdapter(new MarqueeViewAdapter(buyList, mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //评论
        EvaAdapter evaAdapter = new EvaAdapter();
        // The review adapter reads the evaList field directly on each call, so it always uses the
        // list the last getGoodsInfo stored.
        lvEvaluate.setAdapter(evaAdapter);

        //商家信息
        phoneNumber = "0000-00000000";
        String shop_name = MapUtil.getString(goodsInfo, "shop_name");
        String shop_logo = MapUtil.getString(goodsInfo, "shop_logo");
        int scount = MapUtil.getInt(goodsInfo, "scount");
        tvShopName.setText(shop_name);
        tvShopNumber.setText("商品数量" + scount);
        Glide.with(mContext)
                .load("https://shop.example/" + shop_logo)
                .into(ivShopLogo);

        // An isFocus of 1 shows the filled favourite icon; any other value shows the empty one.
        int isFocus = MapUtil.getInt(goodsInfo, "isFocus");
        if (isFocus == 1) {
            ivLike.setImageResource(R.drawable.collection);
        } else {
            ivLike.setImageResource(R.drawable.collection_no);
        }
        //--------------webview相关---------------------
        setWeb();

        //同价格货源
        GoodsAdapter adapter = new GoodsAdapter(sameList);
        // The grid adapter keeps the sameList reference it is given here.
        gv.setAdapter(adapter);

        //已选择的规格情况
        if (selectSpec != null) {
            // sp_id from the chosen spec is what Add2Cart later posts. A value below 1 sends the
            // user to the spec picker instead.
            sp_id = MapUtil.getInt(selectSpec, "sp_id");
            // Joins the six spec values sp1 to sp6 with single spaces into one label.
            String spec_select = MapUtil.getString(selectSpec, "sp1")
                    + " " + MapUtil.getString(selectSpec, "sp2")
                    + " " + MapUtil.getString(selectSpec, "sp3")
                    + " " + MapUtil.getString(selectSpec, "sp4")
                    + " " + MapUtil.getString(selectSpec, "sp5")
                    + " " + MapUtil.getString(selectSpec, "sp6");
            c_amount = MapUtil.getInt(selectSpec, "c_amount");
            sp_stock = MapUtil.getInt(selectSpec, "sp_stock");//存货
            // An amount of 0 from the spec map is raised to 1. For example, c_amount 0 with
            // sp_stock 5 shows stock 5 and amount 1, and 1 is what gets posted.
            if (c_amount == 0) {
                c_amount = 1;
            }
            mlSpec.setText2_text("规格:" + spec_select + ",  库存:" + sp_stock + ",  数量:" + c_amount);
        }
        // Reveals the page hidden by initData, now that every part has been filled.
        sv1.setVisibility(View.VISIBLE);

    }

    /**
     * Configures the description WebView and loads the product's H5 page for p_id. It runs on
     * every initView, with cache and history cleared each time so the page is fetched fresh.
     */
    void setWeb() {
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//表示如何使用缓存
        webView.getSettings().setUseWideViewPort(false);//缩放至屏幕的大小。
        webView.getSettings().setBuiltInZoomControls(false);//是否使用缩放
        webView.getSettings().setSupportZoom(false);//是否支持缩放
        webView.getSettings().setDisplayZoomControls(false);//是否显示缩放按钮
        webView.getSettings().setSupportZoom(false);//是否支持缩放
        webView.getSettings().setBuiltInZoomControls(false);//是否使用缩放
        webView.getSettings().setUseWideViewPort(false);//缩放至屏幕的大小。
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//布局方式
        // The last setUseWideViewPort call here passes true. Together with overview mode, the page
        // gets a wide viewport and is zoomed out to fit the view's width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setBlockNetworkImage(false);
        // On API levels above 21, the page may load http resources inside an https page.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Session cookies are removed before loading, so the page does not carry cookies from an
        // earlier session.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();

        String host = "https://shop.example/api/product_details_h5.php?p_id=" + p_id;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //webView加载完成页面
                //让WebView来测算
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webView.measure(width, height);
            }
        });
        webView.loadUrl(host);
    }

    /**
     * One Butter Knife click handler for ten views, chosen by view id. Each id listed must exist
     * in the layout, or binding fails.
     */
    @OnClick({R.id.civ_cart, R.id.iv_back, R.id.ll_bottom_shop, R.id.ll_like, R.id.ll_tel, R.id.ml_evaluate,
            R.id.tv_cart, R.id.ml_spec, R.id.ll_shop, R.id.ml_juan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop:
                //店铺主页
                int shop_id = MapUtil.getInt(goodsInfo, "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
                break;
            case R.id.ml_juan:
                // The coupons for this product, its shop and its categories.
                startActivity(new Intent(mContext, ActivityGetCoupon.class)
                        .putExtra("p_id", MapUtil.getInt(goodsInfo, "p_id"))
                        .putExtra("shop_id", MapUtil.getInt(goodsInfo, "shop_id"))
                        .putExtra("ft_id", MapUtil.getInt(goodsInfo, "ft_id"))
                        .putExtra("ft_parent", MapUtil.getInt(goodsInfo, "ft_parent")));
                break;
            case R.id.ll_like:
                //收藏
                collection(p_id);
                break;
            case R.id.civ_cart:
                // Sets the shared StringUtil.fragment to 3, the same value the add-to-cart dialog
                // sets, then reopens MainTabActivity and closes this activity.
                StringUtil.fragment = 3;
                startActivity(new Intent(mContext, MainTabActivity.class));
                getActivity().finish();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_bottom_shop:
                //店铺主页
                int shop_id2 = MapUtil.getInt(goodsInfo, "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id2));
                break;
            case R.id.ll_tel:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;
            case R.id.ml_spec:
                // Opens the spec picker with the product, spec list and current selection as JSON.
                // It uses request code 10000 and slides in from the bottom.
                Intent intent = new Intent(mContext, ActivityAddToCart.class);
                intent.putExtra("map", new Gson().toJson(goodsInfo));
                intent.putExtra("specList", new Gson().toJson(specList));
                intent.putExtra("spec", new Gson().toJson(selectSpec));
                startActivityForResult(intent, 10000);
                getActivity().overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
                break;
            case R.id.ml_evaluate:
                int isRobotAppraise = MapUtil.getInt(goodsInfo, "isRobotAppraise");
                // The reviews page opens only when isRobotAppraise is 0. For any other value the
                // tap does nothing.
                if (isRobotAppraise == 0) {
                    String p_code = MapUtil.getString(goodsInfo, "p_code");
                    startActivity(new Intent(mContext, ActivityEvaluate.class).putExtra("type", 1).putExtra("p_code", p_code));
                }
                break;
            case R.id.tv_cart:
                // A hasDetail of 1 makes postAddCart offer the jump-to-cart dialog after a
                // successful add.
                Add2Cart(1);
                break;
        }
    }

    /**
     * Feeds buyList to the marquee. Each entry becomes an item_buyer row showing the buyer's
     * nickname and a circular avatar.
     */
    public class MarqueeViewAdapter extends XMarqueeViewAdapter<Map<String, Object>> {
        private Context mContext;

        public MarqueeViewAdapter(List<Map<String, Object>> datas, Context context) {
            super(datas);
            this.mContext = context;
        }

        @Override
        public View onCreateView(XMarqueeView parent) {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied to the row.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buyer, null);
        }

        @Override
        public void onBindView(View parent, View view, final int position) {
            TextView tv_name = view.findViewById(R.id.tv_name);
            ImageView iv_logo = view.findViewById(R.id.iv_head);
            // mem_nickname and mem_icon are cast straight to String. Any other value type in the
            // reply throws here, which the try block in initView catches only while the adapter is
            // being built.
            tv_name.setText((String) mDatas.get(position).get("mem_nickname"));
            //加载图片
            Glide.with(mContext).load((String) mDatas.get(position).get("mem_icon"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_icon)
                            .transform(new GlideCircleTransform(mContext)))
                    .into(iv_logo);

            // Tapping a buyer row only shows a toast with its position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "position" + position, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Creates one centre-cropped ImageView per banner URL. The page count equals the number of
     * non-empty image fields collected in initView.
     */
    private class RollPagerAdapter extends StaticPagerAdapter {
        List<String> list;

        public RollPagerAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            // Shows the no_pic placeholder until Glide finishes loading the image.
            Glide.with(mContext)
                    .load(list.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.no_pic))
                    .into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * 动态调整高度
     */
    void reSize() {
        ViewGroup.LayoutParams params = roll.getLayoutParams();
        int width = MyWindowUtil.getWidth(mContext);
        roll_y = width - DensityUtils.dp2px(mContext, 50);
        params.width = width;
        params.height = width;
        roll.setLayoutParams(params);
    }

    /**
     * 事件监听
     */
    void listeners() {
        // The title bar is fully transparent until the vertical offset reaches roll_y, then shows
        // white text on the primary colour. With roll_y at 930, y 929 stays clear and y 930 turns
        // opaque.
        sv1.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y >= roll_y) {
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                    rlTitle.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    // 完全透明
                    tvTitle.setTextColor(0x00FFFFFF);
                    rlTitle.setBackgroundColor(0x00FFFFFF);
                }
            }
        });
    }


    /**
     * Review list adapter over the evaList field, reusing rows through a Holder. getItem always
     * returns null and getItemId always returns 0.
     */
    class EvaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null evaList shows as an empty list instead of throwing.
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
            Holder holder = null;
            // A row is inflated only when no recycled view is passed in. A recycled row already
            // carries its Holder in its tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_evaluate_show, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = evaList.get(position);
            // A failure while filling one row is only logged, and the row is still returned.
            try {
                String name = MapUtil.getString(map, "mem_nickname");
                String logo = MapUtil.getString(map, "mem_icon");
                String evaluate = MapUtil.getString(map, "d_content");

                holder.tvName.setText(name);
                holder.tvContent.setText(evaluate);
                //加载图片
                Glide.with(mContext).load(logo)
                        .apply(new RequestOptions().placeholder(R.drawable.no_icon)
                                .transform(new GlideCircleTransform(mContext)))
                        .into(holder.ivHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * The constructor binds the avatar, name and content views through the generated
         * Holder_ViewBinding.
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

    /**
     * Grid adapter for same-price goods. Each cell shows the picture, title, lowest price and sale
     * count.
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
                view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_goods, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            Glide.with(mContext)
                    .load("https://shop.example/" + p_logo)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            holder.tvAmount.setText("" + sale);
            // The price prints the float as-is. For example, 9.9 shows "9.9" and 10 shows "10.0".
            holder.tvPrice.setText("" + min_price);
            holder.tvTitle.setText(p_name);
            return view;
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

    /**
     * Clears the Butter Knife bindings. The cached view survives, and the next onCreateView binds
     * it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获得产品信息
     */
    void getGoodsInfo() {
        try {
            // Without network it toasts and returns before the loading dialog starts. An exception
            // from the check itself is only logged, and the request goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "productDetail");
        map.put("p_id", p_id + "");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        // This callback stops the loading dialog in onSuccess and onError; onComplete does
        // nothing.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/",
                    "api/productApi.php", map,
                    new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadDialog.stop();
                            Mytoast.show(mContext, "网络错误,请稍候重试");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> result) {
                            LoadDialog.stop();
                            // Flags -2, -1 and 0 each show their own error toast. Any other flag
                            // is ignored without a message.
                            switch (result.getFlag()) {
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
                                    try {
                                        // The reply's data map holds the product under "map" plus
                                        // four lists. A failed cast or render shows a load-failure
                                        // toast instead of crashing.
                                        goodsInfo = (Map<String, Object>) result.getData().get("map");
                                        specList = (List<Map<String, Object>>) result.getData().get("specList");
                                        sameList = (List<Map<String, Object>>) result.getData().get("sameList");
                                        buyList = (List<Map<String, Object>>) result.getData().get("buyList");
                                        evaList = (List<Map<String, Object>>) result.getData().get("evaList");
                                        initView();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Mytoast.show(mContext, "数据加载失败,请稍候重试");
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
     * 加入购物车
     */
    void Add2Cart(int hasDetail) {
        // The checks run in order: no spec chosen opens the spec picker, not logged in opens
        // login, and no network or zero stock shows a toast. Only then is the add posted. For
        // example, sp_id 12, logged in, online, with sp_stock 3 posts sp_id 12 and the current
        // c_amount.
        if (sp_id < 1) {
            /**规格未选择的情况*/
            Intent intent = new Intent(mContext, ActivityAddToCart.class);
            intent.putExtra("map", new Gson().toJson(goodsInfo));
            intent.putExtra("specList", new Gson().toJson(specList));
            startActivityForResult(intent, 10000);
            getActivity().overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
            return;
        }
        if (!LocalDate.ifLogin(mContext)) {
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment = 1;
            return;
        }
        if (!NetWorkStatus.isNetworkAvailable(mContext)) {
            Mytoast.show(mContext, "网络未连接");
            return;
        }
        // Only a stock of exactly 0 blocks the add here. The value comes from the selected spec
        // map that initView last read.
        if (sp_stock == 0) {
            Mytoast.show(mContext, "库存不足");
            return;
        }

        postAddCart(this, sp_id, c_amount, MapUtil.getString(goodsInfo, "p_code"), hasDetail);
    }

    /**
     * Posts addCart for the spec, amount and product code. On flag 1 with hasDetail 1 it shows the
     * "go to cart" dialog; any other value adds silently. The flash-sale and discount pages post
     * through this too.
     */
    static void postAddCart(final Fragment fragment, int sp_id, int c_amount, String p_code, final int hasDetail) {
        // The context comes from the fragment's activity, so the fragment must still be attached
        // when this is called. The dialog and toasts below use it.
        final Context mContext = fragment.getActivity();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "addCart");
        map.put("sp_id", "" + sp_id);
        map.put("c_amount", "" + c_amount);
        map.put("p_code", p_code);
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/",
                    "api/cartApi.php",
                    map,
                    new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                        // This callback stops the loading dialog in onComplete, onError and
                        // onSuccess, whichever the request reports.
                        @Override
                        public void onComplete() {
                            LoadDialog.stop();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadDialog.stop();
                            Mytoast.show(mContext, "网络错误,请稍候重试");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> result) {
                            LoadDialog.stop();
                            // Flags -2, -1 and 0 show error toasts; any other flag is ignored.
                            switch (result.getFlag()) {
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
                                    if (hasDetail == 1) {
                                        Mytoast.show(mContext, "添加成功");
                                        // The positive button sets StringUtil.fragment to 3,
                                        // starts MainTabActivity and finishes the host activity.
                                        // The negative button only closes the dialog.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setMessage("添加成功,是否跳转到购物车");
                                        builder.setPositiveButton("是,立即跳转", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                StringUtil.fragment = 3;
                                                fragment.startActivity(new Intent(mContext, MainTabActivity.class));
                                                fragment.getActivity().finish();
                                            }
                                        });
                                        builder.setNegativeButton("取消", null);
                                        builder.show();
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
     * 产品收藏，取消收藏
     */
    void collection(int p_id) {
        if (!LocalDate.ifLogin(mContext)) {
            startActivity(new Intent(mContext, ActivityLogin.class));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "focusProduct");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("p_id", "" + p_id);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/",
                    "api/productApi.php", map,
                    new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                                case 0:
                                    Mytoast.show(mContext, "网络错误0");
                                    break;
                                case 1:
                                    // A success refetches the whole product instead of flipping
                                    // the icon locally. initView then runs again and sets the icon
                                    // from the server's isFocus.
                                    getGoodsInfo();
                                    break;
                                case -1:
                                    Mytoast.show(mContext, "网络错误-1");
                                    break;
                                case -2:
                                    Mytoast.show(mContext, "网络错误-2");
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
