/*
 * Builds a shopping home screen. On every resume it posts a "home" command to the server, and when
 * the reply's flag is 1 it splits the returned map into ad, category, hot and goods lists. These
 * fill a rotating banner, two horizontal hot-item strips, a category row and a goods grid. The
 * inflated view is kept in a field so later onCreateView calls reuse it, and ButterKnife is
 * rebound each time because onDestroyView unbinds it. Taps open goods-detail or list activities,
 * passing p_id as an extra, or ask MainTabActivity to switch tabs, and the fetched lists are also
 * saved as JSON through SPUtils.
 */
package com.eldaria.as_pdd.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.good_list.ActivityGoodListBrand;
import com.eldaria.as_pdd.good_list.ActivityGoodListHot;
import com.eldaria.as_pdd.good_list.ActivityGoodListNew;
import com.eldaria.as_pdd.good_list.ActivityGoodListNice;
import com.eldaria.as_pdd.good_list.ActivityGoodListStar;
import com.eldaria.as_pdd.good_list.ActivityGoodSearch;
import com.eldaria.as_pdd.good_list.ActivityJuHuaSuan;
import com.eldaria.as_pdd.good_list.ActivityKanJia;
import com.eldaria.as_pdd.good_list.ActivityPinTuan;
import com.eldaria.as_pdd.good_list.ActivitySpike;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.local.CityPickerActivity;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentHome1 extends Fragment {

    /**
     * Set to the hosting activity on the first onCreateView. Every inflater, Glide call, Intent
     * and toast in this class uses it.
     */
    Context mContext;
    /**
     * Root view inflated only once. It survives onDestroyView, so returning to this fragment
     * reuses the same layout and the content already loaded into it.
     */
    View view;
    /**
     * Filled from the server reply in getHome, then split by a_type in setAdds.
     */
    List<Map<String, Object>> adList;
    /**
     * Backs the goods grid. The grid's item click listener in init reads p_id from this list by
     * position, so it must stay the same list the adapter was built from.
     */
    List<Map<String, Object>> goodList;
    List<Map<String, Object>> typeList;
    List<Map<String, Object>> hotList;
    /**
     * Ads with a_type 1, read by RollPagerAdapter for both page count and page content.
     */
    List<Map<String, Object>> bannerList;
    /**
     * Ads with a_type 2. Only the first entry is used, for the center image and the two ad images.
     */
    List<Map<String, Object>> adHomeList;
    List<Map<String, Object>> shopList;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rp_home)
    RollPagerView rpHome;
    @BindView(R.id.iv_liang)
    ImageView ivLiang;
    @BindView(R.id.iv_ym)
    ImageView ivYm;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_hui)
    ImageView ivHui;
    @BindView(R.id.im_ad1)
    ImageView imAd1;
    @BindView(R.id.im_ad2)
    ImageView imAd2;
    @BindView(R.id.fl_hui_you)
    FrameLayout flHuiYou;
    @BindView(R.id.iv_hui_juan)
    ImageView ivHuiJuan;
    @BindView(R.id.iv_hui_you)
    ImageView ivHuiYou;
    @BindView(R.id.fl_hui_juan)
    FrameLayout flHuiJuan;
    @BindView(R.id.sv1)
    ScrollView sv1;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_qiang)
    LinearLayout llQiang;
    @BindView(R.id.ll_jing)
    LinearLayout llJing;

    /**
     * Created anew on each successful reply, so the grid always shows the latest goodList.
     */
    GoodsAdapter goodsAdapter;
    ShopAdapter shopAdapter;
    @BindView(R.id.ll_xing)
    LinearLayout llXing;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.ll_you)
    LinearLayout llYou;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_ju)
    LinearLayout llJu;
    @BindView(R.id.ll_guan)
    LinearLayout llGuan;
    @BindView(R.id.ll_miao)
    LinearLayout llMiao;
    @BindView(R.id.ll_kan)
    LinearLayout llKan;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_pin)
    LinearLayout llPin;

    /**
     * Replaced on every onCreateView and released in onDestroyView, so bound fields are only
     * usable between those two calls.
     */
    Unbinder unbinder;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflation and one-time setup run only when no cached view exists. Binding must come
        // before setBanner because it sizes ivCenter, and mContext must be set first because
        // setBanner and listeners read it. The scroll view stays hidden until getHome gets a
        // flag-1 reply.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home1, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            sv1.setVisibility(View.GONE);
            setBanner();
            listeners();
        }
        // Runs on every call, including reuse of the cached view, because onDestroyView unbinds
        // the previous binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the home data on each resume, so returning from a detail or list screen
        // reloads every section and replaces the old content.
        init();
    }

    void setBanner() {
        // Sizes the center image to the screen width minus 5dp on each side, at a 3:1 ratio. For
        // example, a 1080px screen at density 3 gives 1080 - 15*2 = 1050 wide and 1050 / 3 = 350
        // high.
        int width = MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 5) * 2;
        int height = width / 3;

        ViewGroup.LayoutParams layoutParams = ivCenter.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        ivCenter.setLayoutParams(layoutParams);
    }

    void listeners() {
        // Banner autoplay settings, in milliseconds: a 3000 ms pause between pages and a 500 ms
        // page animation.
        rpHome.setPlayDelay(3000);
        rpHome.setAnimationDurtion(500);
    }

    void init() {

        getHome();
        // Re-registered on each resume. The position indexes goodList directly instead of going
        // through GoodsAdapter.getItem, which returns null.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int p_id = MapUtil.getInt(goodList.get(i), "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
            }
        });


    }

    /**
     * Rebuilds the hot-item strip in llQiang from scratch, so repeated loads do not stack items.
     * Each item is preceded by a 5dp-wide spacer, so the first item also gets a leading gap.
     */
    void setQingGoodsInfo(List<Map<String, Object>> temList) {
        llQiang.removeAllViews();


        for (int i = 0; i < temList.size(); i++) {
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.item_home1_qiang, null);
            View v2 = new View(mContext);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 5), ViewGroup.LayoutParams.MATCH_PARENT);
            v2.setLayoutParams(lp2);

            TextView tvTitle = (TextView) v1.findViewById(R.id.tv_title);
            LinearLayout llBg = (LinearLayout) v1.findViewById(R.id.ll_bg);
            TextView tv1 = (TextView) v1.findViewById(R.id.tv_juan);
            TextView tv2 = (TextView) v1.findViewById(R.id.tv_fan);
            TextView tvNowPrice = (TextView) v1.findViewById(R.id.tv_price);
            ImageView iv = (ImageView) v1.findViewById(R.id.iv_logo);

            llQiang.addView(v2);
            llQiang.addView(v1);

            Map<String, Object> temMap = temList.get(i);
            int i_goodsId = MapUtil.getInt(temMap, "p_id");
            String s_pic = MapUtil.getString(temMap, "p_logo");
            String s_bigPic = MapUtil.getString(temMap, "p_pic1");
            String s_title = MapUtil.getString(temMap, "p_name");
            float f_price = MapUtil.getFloat(temMap, "min_price");
            int i_sale = MapUtil.getInt(temMap, "sale");

            // Prefers the large picture p_pic1 and falls back to the logo p_logo. Both are
            // relative paths appended to the server base address.
            if (TextUtils.isEmpty(s_bigPic)) {
                Glide.with(mContext).load("https://mall.example/" + s_pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(iv);
            } else {
                Glide.with(mContext).load("https://mall.example/" + s_bigPic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(iv);
            }

            // An empty name leaves the layout's default title text in place.
            if (!TextUtils.isEmpty(s_title)) {
                tvTitle.setText(s_title);
            }
            // Prints the float as Java formats it, for example 10.0 for a min_price of 10.
            tvNowPrice.setText("" + f_price);


            // The listener captures this iteration's p_id, so each item opens its own goods
            // detail.
            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", i_goodsId));
                }
            });
        }


    }

    /**
     * Same strip building as setQingGoodsInfo, but into llJing with a second layout that also
     * shows a struck-through price. getHome passes the same hotList to both strips.
     */
    void setHuiGoodsInfo(List<Map<String, Object>> temList) {
        llJing.removeAllViews();


        for (int i = 0; i < temList.size(); i++) {
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.item_home1_qiang2, null);
            View v2 = new View(mContext);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 5), ViewGroup.LayoutParams.MATCH_PARENT);
            v2.setLayoutParams(lp2);

            LinearLayout llBg = (LinearLayout) v1.findViewById(R.id.ll_bg);

            TextView tvTitle = (TextView) v1.findViewById(R.id.tv_title);
            TextView tv1 = (TextView) v1.findViewById(R.id.tv_juan);
            TextView tv2 = (TextView) v1.findViewById(R.id.tv_fan);
            TextView tvNowPrice = (TextView) v1.findViewById(R.id.tv_price);
            TextView tvYuanPrice = (TextView) v1.findViewById(R.id.tv_price2);
            ImageView iv = (ImageView) v1.findViewById(R.id.iv_logo);

            llJing.addView(v2);
            llJing.addView(v1);

            Map<String, Object> temMap = temList.get(i);
            int i_goodsId = MapUtil.getInt(temMap, "p_id");
            String s_pic = MapUtil.getString(temMap, "p_logo");
            String s_bigPic = MapUtil.getString(temMap, "p_pic1");
            String s_title = MapUtil.getString(temMap, "p_name");
            float f_price = MapUtil.getFloat(temMap, "min_price");
            int i_sale = MapUtil.getInt(temMap, "sale");

            if (TextUtils.isEmpty(s_bigPic)) {
                Glide.with(mContext).load("https://mall.example/" + s_pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(iv);
            } else {
                Glide.with(mContext).load("https://mall.example/" + s_bigPic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(iv);
            }

            if (!TextUtils.isEmpty(s_title)) {
                tvTitle.setText(s_title);
            }
            tvNowPrice.setText("" + f_price);
            // The crossed-out price is min_price plus 20. For example, 10.0 shows as 30.0.
            tvYuanPrice.setText("" + (f_price + 20));
            // setFlags replaces all paint flags with strike-through and anti-aliasing instead of
            // adding to the existing ones.
            tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", i_goodsId));
                }
            });
        }


    }

    /**
     * Rebuilds the category row from ft_name values. Each entry is preceded by a 10dp by 100dp
     * spacer, and no click handler is attached.
     */
    void setTypeInfo(List<Map<String, Object>> temList) {
        llType.removeAllViews();
        for (int i = 0; i < temList.size(); i++) {

            View v1 = LayoutInflater.from(mContext).inflate(R.layout.item_home1_type, null);
            View v2 = new View(mContext);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 100));
            v2.setLayoutParams(lp2);


            TextView tv = (TextView) v1.findViewById(R.id.tv_type);
            llType.addView(v2);
            llType.addView(v1);

            Map<String, Object> map = temList.get(i);
            String typeName = MapUtil.getString(map, "ft_name");

            if (!TextUtils.isEmpty(typeName)) {
                tv.setText(typeName);
            }


        }
    }

    /**
     * Appends a centered, 40dp-high text label to the given layout. A flag of 1 selects the
     * primary color and any other value selects black.
     */
    void setTextViews(final LinearLayout linearLayout, String text, final Context context, int flag) {

        final TextView textView = new TextView(context);
        if (flag == 1) {
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTextColor(getResources().getColor(R.color.black));
        }
        textView.setText(text);

        // Width steps with text length: fewer than 3 characters get 50dp, 3 or 4 get 70dp, and 5
        // or more get 80dp. For example, a 4-character label is 70dp wide.
        if (text.length() < 3) {
            textView.setWidth(DensityUtils.dp2px(context, 50));
        } else if (text.length() >= 3 && text.length() < 5) {
            textView.setWidth(DensityUtils.dp2px(context, 70));
        } else {
            textView.setWidth(DensityUtils.dp2px(context, 80));
        }
        textView.setHeight(DensityUtils.dp2px(context, 40));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding while the cached view field stays set, so the next
        // onCreateView rebinds it.
        unbinder.unbind();
    }


    /**
     * One handler for every clickable header, entry and tab shortcut, dispatched by view id.
     */
    @OnClick({R.id.ll_news, R.id.ll_hot, R.id.ll_xing, R.id.ll_you, R.id.ll_ju, R.id.ll_guan, R.id.ll_miao, R.id.ll_kan, R.id.ll_pin, R.id.ll_other, R.id.fl_hui_you, R.id.fl_hui_juan, R.id.iv_msg, R.id.tv_city, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_miao:
                startActivity(new Intent(mContext, ActivitySpike.class));
                break;
            case R.id.ll_news:
                startActivity(new Intent(mContext, ActivityGoodListNew.class));
                break;
            case R.id.ll_hot:
                startActivity(new Intent(mContext, ActivityGoodListHot.class));
                break;
            case R.id.ll_you:
                startActivity(new Intent(mContext, ActivityGoodListNice.class));
                break;
            case R.id.ll_guan:
                startActivity(new Intent(mContext, ActivityGoodListBrand.class));
                break;
            case R.id.ll_xing:
                startActivity(new Intent(mContext, ActivityGoodListStar.class));
                break;
            case R.id.ll_ju:
                startActivity(new Intent(mContext, ActivityJuHuaSuan.class));
                break;
            case R.id.ll_kan:
                startActivity(new Intent(mContext, ActivityKanJia.class));
                break;
            case R.id.ll_other:
                // Switches tabs by passing a tab label string to MainTabActivity instead of
                // starting an activity.
                MainTabActivity.toFragment("分类");
                break;
            case R.id.ll_pin:
                startActivity(new Intent(mContext, ActivityPinTuan.class));
                break;
            // These two cases make the indicator images mutually exclusive: showing one hides the
            // other.
            case R.id.fl_hui_you:
                ivHuiYou.setVisibility(View.VISIBLE);
                ivHuiJuan.setVisibility(View.GONE);
                break;
            case R.id.fl_hui_juan:
                ivHuiJuan.setVisibility(View.VISIBLE);
                ivHuiYou.setVisibility(View.GONE);
                break;
            case R.id.iv_msg:
                MainTabActivity.toFragment("消息");
                break;
            case R.id.tv_city:
                // Opens the city picker with request code 1 and a preset city name as the "city"
                // extra.
                startActivityForResult(new Intent(mContext, CityPickerActivity.class).putExtra("city", "嘉兴"), 1);
                break;
            case R.id.tv_search:
                startActivity(new Intent(mContext, ActivityGoodSearch.class));
                break;
        }
    }

    void getHome() {
        try {
            // With no network the method shows a toast and returns before any dialog opens. An
            // exception thrown by the check itself is only printed, and the request goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "home");

        // The loading dialog is closed in both onError and onSuccess, whatever the flag, so
        // neither path leaves it showing.
        LoadDialog.start(mContext);

        try {
            PostUtil.PostWithMapBack("https://mall.example/", "api/homeApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();

                    // Flags -2, -1 and 0 each show a distinct error toast. Only flag 1 fills the
                    // screen, and any other flag does nothing beyond closing the dialog.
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
                                Log.e("http", result.toString());
                                // The content is shown before parsing. If a later step throws, the
                                // catch below leaves whatever sections were already filled
                                // visible.
                                sv1.setVisibility(View.VISIBLE);
                                adList = new ArrayList<>();
                                Map<String, Object> temMap = result.getData();

                                adList = (List<Map<String, Object>>) temMap.get("adList");
                                typeList = (List<Map<String, Object>>) temMap.get("typeList");
                                hotList = (List<Map<String, Object>>) temMap.get("hotList");

                                // hotList.toString() throws if the reply has no hotList. The catch
                                // then skips both strips, the category row, the grid and the
                                // caching.
                                Log.e("hotList", hotList.toString());

                                setQingGoodsInfo(hotList);
                                setHuiGoodsInfo(hotList);
                                setTypeInfo(typeList);

                                goodList = (List<Map<String, Object>>) temMap.get("goodList");
                                goodsAdapter = new GoodsAdapter(goodList);
                                gv.setAdapter(goodsAdapter);


                                // setAdds catches its own exceptions, so the caching below still
                                // runs when the ad data is incomplete.
                                setAdds(adList);


                                // Saves the lists as JSON strings. goodList is stored under the
                                // "hotGoodsList" key.
                                SPUtils.put(mContext, "adList", new Gson().toJson(adList));
                                SPUtils.put(mContext, "hotGoodsList", new Gson().toJson(goodList));


                                SPUtils.put(mContext, "typeList", new Gson().toJson(typeList));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onComplete() {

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
     * The adList parameter shadows the field of the same name. a_type 1 goes to the banner, a_type
     * 2 to adHomeList, and any other value is dropped.
     */
    void setAdds(final List<Map<String, Object>> adList) {
        try {
            bannerList = new ArrayList<>();
            adHomeList = new ArrayList<>();

            for (int i = 0; i < adList.size(); i++) {
                Map<String, Object> temMap = adList.get(i);
                int i_type = MapUtil.getInt(temMap, "a_type");
                switch (i_type) {
                    case 1:
                        bannerList.add(temMap);
                        break;
                    case 2:
                        adHomeList.add(temMap);
                        break;
                }


            }

            // The adapter is set after partitioning because RollPagerAdapter reads bannerList for
            // its page count and pages.
            rpHome.setAdapter(new RollPagerAdapter());
            rpHome.setHintView(new ColorPointHintView(mContext, Color.RED, Color.WHITE));

            // Only the first a_type 2 ad is used. Its a_link_id also becomes the target for both
            // ad images below. If no a_type 2 ad exists, get(0) throws and the outer catch ends
            // the method, so the center image and the ad images are not set up.
            Map<String, Object> temMap = adHomeList.get(0);
            String s_pic = MapUtil.getString(temMap, "a_pic");
            int i_linkType = MapUtil.getInt(temMap, "a_link_type");
            final int i_linkId = MapUtil.getInt(temMap, "a_link_id");

            // a_pic only decides whether the center image is filled. The image itself is a bundled
            // drawable, and a click is attached only when the link type is 2.
            if (s_pic.length() > 1) {
                Glide.with(mContext.getApplicationContext()).load(R.drawable.banner90).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(ivCenter);

                if (i_linkType == 2) {
                    //商品
                    ivCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", i_linkId));
                        }
                    });
                }


            }


            int width = MyWindowUtil.getWidth(mContext);

            //广告1
            try {
                // Scales ad 1 to the full screen width at a 480:118 ratio. For example, a 1080px
                // width gives (int)(1080 / 480.0 * 118) = 265px high.
                int adHeight1 = (int) (width / 480.0 * 118);
                ViewGroup.LayoutParams LayoutParams = imAd1.getLayoutParams();
                LayoutParams.height = adHeight1;
                LayoutParams.width = width;
                imAd1.setLayoutParams(LayoutParams);

                Glide.with(mContext).load(R.drawable.shop_into).into(imAd1);
                imAd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", i_linkId));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                // A failure here returns early, so ad 2 is not set up either.
                return;
            }

            //广告2
            try {
                // Scales ad 2 at a 375:237 ratio. For example, a 1080px width gives (int)(1080 /
                // 375.0 * 237) = 682px high.
                int adHeight2 = (int) (width / 375.0 * 237);
                ViewGroup.LayoutParams LayoutParams2 = imAd2.getLayoutParams();
                LayoutParams2.height = adHeight2;
                LayoutParams2.width = width;
                imAd2.setLayoutParams(LayoutParams2);
                Glide.with(mContext).load("https://mall.example/images/banner2.png").into(imAd2);
                imAd2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", i_linkId));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Grid adapter over goods maps. getItem and getItemId return placeholders, so callers index
     * the list passed to the constructor.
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
            // Recycles row views. A new row is inflated and its Holder is stored as the view tag,
            // and a reused row reads the Holder back from that tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home1_goods, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            Map<String, Object> temMap = list.get(i);
            int i_goodsId = MapUtil.getInt(temMap, "p_id");
            String s_pic = MapUtil.getString(temMap, "p_logo");
            String s_title = MapUtil.getString(temMap, "p_name");
            float f_price = MapUtil.getFloat(temMap, "min_price");
            int i_sale = MapUtil.getInt(temMap, "sale");
            String s_pic2 = MapUtil.getString(temMap, "p_pic1");

            if (TextUtils.isEmpty(s_pic2)) {
                Glide.with(mContext).load("https://mall.example/" + s_pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            } else {
                Glide.with(mContext).load("https://mall.example/" + s_pic2).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            }

            holder.tvTitle.setText(s_title);
            holder.tvNowPrice.setText("" + f_price);
            // Like the hot strip, the struck-through price is min_price plus 20, and the sale
            // count is shown as a plain number.
            holder.tvYuanPrice.setText("" + (f_price + 20));
            holder.tvSale.setText("" + i_sale);
            holder.tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            return view;
        }

        /**
         * Binds one grid row's views once, so getView can reuse them without looking them up
         * again.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            RoundedImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_juan)
            TextView tvJuan;
            @BindView(R.id.tv_fan)
            TextView tvFan;
            @BindView(R.id.tv_now_price)
            TextView tvNowPrice;
            @BindView(R.id.tv_yuan_price)
            TextView tvYuanPrice;
            @BindView(R.id.tv_sale)
            TextView tvSale;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter over shop maps that shows the logo and name from shop_logo and shop_name.
     */
    public class ShopAdapter extends BaseAdapter {

        List<Map<String, Object>> list;

        public ShopAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Caps the list at eight entries. For example, 12 shops show 8 and 5 shops show 5.
            return list.size() <= 8 ? list.size() : 8;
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
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home0_shops, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Map<String, Object> temItem = list.get(i);
            int i_shopId = MapUtil.getInt(temItem, "shop_id");
            String s_pic = MapUtil.getString(temItem, "shop_logo");
            String s_name = MapUtil.getString(temItem, "shop_name");

            Glide.with(mContext).load("https://mall.example/" + s_pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivLogo);
            holder.tvName.setText(s_name);

            return view;
        }

        class ViewHolder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_name)
            TextView tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds each banner page on demand from bannerList, with a center-cropped image loaded from
     * a_pic relative to the server base address.
     */
    private class RollPagerAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView ivBg = new ImageView(container.getContext());

            Map<String, Object> temMap = bannerList.get(position);
            String s_pic = MapUtil.getString(temMap, "a_pic");
            int i_linkType = MapUtil.getInt(temMap, "a_link_type");
            final int i_linkId = MapUtil.getInt(temMap, "a_link_id");

            Glide.with(mContext).load("https://mall.example/" + s_pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(ivBg);

            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Only ads with a_link_type 2 are clickable, and they open the goods detail for
            // a_link_id.
            if (i_linkType == 2) {
                //商品
                ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", i_linkId));
                    }
                });
            }

            return ivBg;
        }

        @Override
        public int getCount() {
            // Follows bannerList, which setAdds rebuilds on each load before this adapter is
            // attached.
            return bannerList.size();
        }
    }
}
