/*
 * Builds a shopping home screen from one network call. Each resume rebuilds a fixed set of five
 * tag labels, posts a home command and, on a success flag of 1, fills the category tabs, two
 * horizontal product strips, two shop grids, two goods lists and an image carousel from the
 * returned map. The response lists are kept in fields because the adapters, item click handlers
 * and tab listeners index into them after the request has finished. The inflated root view is
 * cached across view recreations and rebound with ButterKnife each time, while onPause disposes
 * any request still in flight and closes the loading dialog. After the screen is filled, the ad,
 * goods and type lists are also written as JSON to shared preferences.
 */
package com.eldaria.as_pdd.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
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
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.FlowLayout;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every response list, adapter and tab collection as package-private fields shared by the
 * request callback, the inner adapters and the click listeners. They are filled only by a
 * successful getHome.
 */
public class FragmentHome4 extends Fragment {

    @BindView(R.id.tv_top_shop_name)
    TextView tvTopShopName;
    @BindView(R.id.tv_top_shop_content)
    TextView tvTopShopContent;
    @BindView(R.id.rp_home)
    RollPagerView rpHome;
    @BindView(R.id.gv_shops)
    NoScrollGridView gvShops;
    @BindView(R.id.ly_tab)
    LinearLayout lyTab;
    @BindView(R.id.lv_tab)
    HorizontalScrollView lvTab;
    @BindView(R.id.gv_type_shop)
    NoScrollGridView gvTypeShop;
    @BindView(R.id.lv_goods)
    NoScrollListView lvGoods;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_pin)
    LinearLayout llPin;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_select_goods)
    NoScrollListView lvSelectGoods;
    /**
     * Outer scroll container. It is hidden when the view is first inflated and shown only once a
     * success response is being applied.
     */
    @BindView(R.id.sv1)
    ScrollView sv1;

    /**
     * Replaced on every onCreateView and released in onDestroyView. The root view outlives each
     * binding, so the bound fields above are reattached to the same views each time.
     */
    Unbinder unbinder;

    Context mContext;
    /**
     * Root view kept after onDestroyView, so a recreated view reuses the tabs, strips and adapters
     * already built instead of inflating again.
     */
    View view;
    /**
     * Category id of the selected tab. It is reset to 0, the id of the inserted all entry,
     * whenever the tabs are rebuilt, and set from typeList on each tab click.
     */
    int ft_id = 0;
    /**
     * Tab title views and their indicator views in the same order, one pair per level-1 category.
     * tabChange indexes both lists with the same position.
     */
    List<TextView> tvList = new ArrayList<>();
    List<View> viewList = new ArrayList<>();
    /**
     * Raw shop entries from the response. Both shop grids share one adapter over this list, so a
     * click position in either grid indexes it.
     */
    List<Map<String, Object>> shopList;
    ShopAdapter shopAdapter;
    /**
     * Raw goods entries. They back both goods lists and both of their click handlers.
     */
    List<Map<String, Object>> goodList;
    GoodsAdapter goodsAdapter;
    /**
     * Ads with a_type 1. The carousel adapter reads this list for both its page count and its page
     * images.
     */
    List<Map<String, Object>> bannerList;
    List<Map<String, Object>> adHomeList;
    List<Map<String, Object>> typeList;
    /**
     * Five fixed tag labels, rebuilt on every init and drawn as chips on every new-goods card and
     * goods row.
     */
    List<Map<String, Object>> labelList;
    List<Map<String, Object>> adList;
    /**
     * Entries feeding both horizontal strips, the new-goods one and the group-buy one.
     */
    List<Map<String, Object>> hotList;
    SelectGoodsAdapter selectGoodsAdapter;
    String ft_name;
    /**
     * Selected sort header: 0 default, 1 new, 2 sales, 3 price, as set in onViewClicked.
     */
    int type = 0;
    /**
     * Subscription of the current home request, captured in onSubscribe so that onPause can cancel
     * it.
     */
    Disposable homeDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflate and set up only on the first call. Later calls after onDestroyView return the
        // cached view, so one-time steps such as hiding sv1 and setting the carousel timings are
        // not repeated; mContext is also captured only here.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home4, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            sv1.setVisibility(View.GONE);
            listeners();
        }
        // Bind on every call because onDestroyView unbinds, and the cached-view path skips the
        // bind inside the if.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, so the labels, the item click listeners and the home request
        // are all redone each time the fragment returns to the foreground.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a request still in flight so its callback does not act on the screen after the
        // pause. The dialog is closed here because the request that opened it is being cancelled.
        if (homeDisposable != null && !homeDisposable.isDisposed()) {
            homeDisposable.dispose();
            LoadDialog.stop();
        }
    }

    void listeners() {
        // Carousel auto-advances every 3000 ms, with a 500 ms page transition.
        rpHome.setPlayDelay(3000);
        rpHome.setAnimationDurtion(500);
    }

    void init() {

        // Fake bold makes the paint draw a synthetic bold stroke without needing a bold typeface.
        tvTopShopName.getPaint().setFakeBoldText(true);
        tvTopShopContent.getPaint().setFakeBoldText(true);

        // The label list is built here rather than taken from the response. It must exist before
        // getHome's callback builds any card, because every card and row reads it.
        labelList = new ArrayList<>();
        Map<String, Object> label1 = new HashMap<>();
        Map<String, Object> label2 = new HashMap<>();
        Map<String, Object> label3 = new HashMap<>();
        Map<String, Object> label4 = new HashMap<>();
        Map<String, Object> label5 = new HashMap<>();

        label1.put("label", "新款");
        label2.put("label", "纯棉");
        label3.put("label", "加厚");
        label4.put("label", "正品");
        label5.put("label", "促销");
        labelList.add(label1);
        labelList.add(label2);
        labelList.add(label3);
        labelList.add(label4);
        labelList.add(label5);

        // The listeners below read shopList and goodList at tap time, so they index whatever lists
        // the latest successful response stored.
        getHome();

        gvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position1, long l) {
                int shop_id = MapUtil.getInt(shopList.get(position1), "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
            }
        });
        // Both grids show the same ShopAdapter, so positions in this grid also index shopList.
        gvTypeShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                int shop_id = MapUtil.getInt(shopList.get(position), "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
            }
        });
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position2, long l) {
                int p_id = MapUtil.getInt(goodList.get(position2), "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
            }
        });
        // selectGoodsAdapter is built over goodList, so positions here index goodList too.
        // SelectGoodsAdapter shows every entry and GoodsAdapter caps at ten, but in both, row
        // positions map one to one onto the list.
        lvSelectGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position2, long l) {
                int p_id = MapUtil.getInt(goodList.get(position2), "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
            }
        });

    }

    /**
     * Adds a text tab followed by an indicator view to ll. Flag 1 gives 18sp text and a visible
     * indicator; any other flag gives 14sp and hides it. Width follows text length in the same
     * buckets tabChange uses: under 3 characters gets 50dp, 3 or 4 gets 70dp, and 5 or more gets
     * 80dp, so a 4-character name gets 70dp.
     */
    void setTextViews(LinearLayout ll, String str, Context context, int flag) {
        TextView tv = new TextView(context);
        View view = new View(context);

        if (flag == 1) {
            tv.setTextSize(18);
            view.setVisibility(View.VISIBLE);
        } else {
            tv.setTextSize(14);
            view.setVisibility(View.GONE);
        }
        tv.setText(str);
        if (str.length() < 3) {
            tv.setWidth(DensityUtils.dp2px(context, 50));
        } else if (str.length() >= 3 && str.length() < 5) {
            tv.setWidth(DensityUtils.dp2px(context, 70));
        } else {
            tv.setWidth(DensityUtils.dp2px(context, 80));

        }
        tv.setHeight(DensityUtils.dp2px(context, 40));
        // Adding the two gravity constants combines their separate bits, which centres the text
        // both ways.
        tv.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
        ll.addView(tv);
        ll.addView(view);

    }

    /**
     * Rebuilds the category tab strip after inserting an all entry (ft_id 0, level 1) at index 0.
     * The insert changes the caller's list, which is typeList itself, so tab clicks index the same
     * shifted list and the copy saved afterwards contains this entry too. Only level-1 entries get
     * a tab, and each tab is followed by a 10x40dp spacer.
     */
    void setTypeTextInfo(List<Map<String, Object>> list) {

        Map<String, Object> map = new HashMap<>();
        map.put("ft_name", "全部");
        map.put("ft_id", 0);
        map.put("ft_level", 1);
        list.add(0, map);

        // Fresh lists, so tabChange never reaches indicator or title views from an earlier
        // response.
        viewList = new ArrayList<>();
        tvList = new ArrayList<>();
        lyTab.removeAllViews();
        for (int i = 0; i < list.size(); i++) {

            // Entries of other levels are skipped, so list index and tab index can differ. With
            // levels [1,2,1] after the insert, the third entry becomes the second tab.
            if (MapUtil.getInt(list.get(i), "ft_level") == 1) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_home2_type, null);
                View v = new View(mContext);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 40));
                v.setLayoutParams(lp2);
                TextView tv = view.findViewById(R.id.tv_text);
                View view1 = view.findViewById(R.id.view);
                // Indicator under each tab uses the primary colour; tabChange shows only the
                // selected one.
                view1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                lyTab.addView(view);
                lyTab.addView(v);

                tv.setText(MapUtil.getString(list.get(i), "ft_name"));
                viewList.add(view1);
                tvList.add(tv);

                int flag = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // flag is a position in list; the highlight takes the tab's place in tvList.
                        tabChange(tvList.indexOf(tv));
                        ft_id = MapUtil.getInt(typeList.get(flag),"ft_id");
                        ft_name = MapUtil.getString(typeList.get(flag),"ft_name");
                        // Any tab other than the all entry at index 0 swaps the all section for
                        // the per-category section.
                        if (flag > 0) {
                            llType.setVisibility(View.VISIBLE);
                            llAll.setVisibility(View.GONE);

                        }else{
                            llType.setVisibility(View.GONE);
                            llAll.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        }

        // Starts with the all tab selected and its section shown, matching ft_id 0.
        tabChange(0);
        ft_id = 0;
        llType.setVisibility(View.GONE);
        llAll.setVisibility(View.VISIBLE);
        lyTab.setVisibility(View.VISIBLE);

    }

    /**
     * Highlights tab n, an index into tvList and viewList, and scrolls the strip toward it; n must
     * be below the tab count or get throws. The offset sums the estimated widths of the tabs
     * before n and then backs off 100dp. With tabs of 2, 4 and 6 characters before n, that is
     * 50+70+80 = 200, so the strip scrolls to 100dp converted to pixels.
     */
    void	tabChange(int n){
        for (View v : viewList) {
            v.setVisibility(View.GONE);
        }
        for (TextView tv : tvList) {
            // Resets every tab to the unselected look before marking n, so exactly one tab ends up
            // highlighted.
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.word_color));
        }
        viewList.get(n).setVisibility(View.VISIBLE);
        tvList.get(n).setTextColor(getResources().getColor(R.color.colorPrimary));

        float a = 0;
        for(int i = 0; i< n; i++){
            int s = tvList.get(i).getText().toString().length();
            if(s<3){
                a+=50;
            }else if(s>=3&&s<5){
                a+=70;
            }else{
                a+=80;
            }
        }
        // For the first tabs, a-100 is negative. HorizontalScrollView clamps the position to its
        // scroll range, which leaves the strip at its left edge.
        lvTab.scrollTo(DensityUtils.dp2px(mContext,a-100),0);
    }

    //动态加载新增商品信息
    void setNewsGoodsInfo(List<Map<String, Object>> list){

        // Clears earlier cards so repeated resumes do not append a second copy of the strip.
        llNew.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home4_new_goods, null);
            View v = new View(mContext);
            // Each card is preceded by a spacer 10dp wide and 220dp tall, so the strip starts with
            // a gap as well.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 220));
            v.setLayoutParams(lp2);
            LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
            ImageView iv_logo = view.findViewById(R.id.iv_logo);
            TextView tv_title = view.findViewById(R.id.tv_title);
            FlowLayout fl = view.findViewById(R.id.fl);

            llNew.addView(v);
            llNew.addView(view);

            Map<String, Object> map = list.get(i);
            final int p_id =  MapUtil.getInt(map, "p_id");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            // Image paths in the response are relative and are appended to a fixed host prefix.
            // The placeholder is shown while the image loads.
            Glide.with(mContext)
                    .load("https://pdd.example/"+p_pic1)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(iv_logo);

            // An empty name leaves the layout's own title text in place.
            if (!TextUtils.isEmpty(p_name)) {
                tv_title.setText(p_name);
                tv_title.getPaint().setFakeBoldText(true);
            }

            // The chips are the five fixed labels on every card, not data taken from the item.
            fl.removeAllViews();
            for(int j = 0; j<labelList.size(); j++){

                TextView tv = new TextView(mContext);
                tv.setText(MapUtil.getString(labelList.get(j),"label"));
                tv.setTextSize(12);
                tv.setTextColor( ContextCompat.getColor(mContext,R.color.home4_blue));
                tv.setBackgroundResource(R.drawable.bg_home4_grey_blue_radius5);
                tv.setIncludeFontPadding(false);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5,2,5,2);
                tv.setLayoutParams(lp);
                fl.addView(tv);
            }

            // p_id is captured per card, so each card opens the detail screen for its own product.
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });
        }

    }

    //动态加载拼团商品信息
    void setPinGoodsInfo(List<Map<String, Object>> list){

        // Uses the same hotList as the new-goods strip and is cleared first for the same reason.
        llPin.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home4_pin_goods, null);
            View v = new View(mContext);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 100));
            v.setLayoutParams(lp2);
            LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
            ImageView iv_logo = view.findViewById(R.id.iv_logo);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_now_price = view.findViewById(R.id.tv_now_price);
            TextView tv_yuan_price = view.findViewById(R.id.tv_yuan_price);

            llPin.addView(v);
            llPin.addView(view);

            Map<String, Object> map = list.get(i);
            final int p_id =  MapUtil.getInt(map, "p_id");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            Glide.with(mContext)
                    .load("https://pdd.example/"+p_pic1)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(iv_logo);

            if (!TextUtils.isEmpty(p_name)) {
                tv_title.setText(p_name);
            }
            // Float concatenation gives Java's float text, so 19.9f shows as 19.9 and 20f shows as
            // 20.0.
            tv_now_price.setText(min_price+"");
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            tv_yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings. The view field still holds the root, which onCreateView binds
        // again.
        unbinder.unbind();
    }

    /**
     * 获取首页信息
     */
    void getHome() {
        // If the connectivity check itself throws, the exception is only logged and the request
        // still goes ahead; only a definite no-network result stops here, with a toast.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        final Map<String, String> map = new HashMap<>();


        // The endpoint picks its action from the cmd field.
        map.put("cmd", "home");

        // The dialog stays up until onError, onSuccess or onPause closes it.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/homeApi.php",
                    map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {


                        @Override
                        public void onError(Throwable e) {
                            LoadDialog.stop();
                            Mytoast.show(mContext, "网络错误,请稍候重试");
                        }

                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> t) {
                            LoadDialog.stop();
                            // Flags -2, -1 and 0 only show an error toast with the code, and 1
                            // applies the data. Any other flag just closes the dialog.
                            switch (t.getFlag()) {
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
                                        Log.e("http", t.toString());
                                        // Content is revealed before parsing, so a failure partway
                                        // through leaves the scroll view visible with only the
                                        // sections filled so far.
                                        sv1.setVisibility(View.VISIBLE);

                                        adList = new ArrayList<>();
                                        Map<String,Object> data = t.getData();

                                        // The casts are unchecked. A missing key yields null, the
                                        // first use throws, and the catch below logs it, skipping
                                        // every later step.
                                        adList = (List<Map<String, Object>>) data.get("adList");
                                        typeList = (List<Map<String, Object>>) data.get("typeList");
                                        // Must run before typeList is saved, because it inserts
                                        // the all entry into this same list.
                                        setTypeTextInfo(typeList);
                                        hotList = (List<Map<String, Object>>) data.get("hotList");
                                        setNewsGoodsInfo(hotList);
                                        setPinGoodsInfo(hotList);


                                        shopList = (List<Map<String, Object>>) data.get("shopList");
                                        // One adapter instance serves both shop grids.
                                        shopAdapter = new ShopAdapter(shopList);
                                        gvShops.setAdapter(shopAdapter);
                                        gvTypeShop.setAdapter(shopAdapter);

                                        goodList = (List<Map<String, Object>>) data.get("goodList");
                                        goodsAdapter = new GoodsAdapter(goodList);
                                        lvGoods.setAdapter(goodsAdapter);

                                        // Both goods lists are backed by the same goodList object.
                                        selectGoodsAdapter = new SelectGoodsAdapter(goodList);
                                        lvSelectGoods.setAdapter(selectGoodsAdapter);

                                        setAdds(adList);

                                        //保存数据到本地
                                        SPUtils.put(mContext, "adList", new Gson().toJson(adList));
                                        // The goods cached under hotGoodsList are goodList, not
                                        // hotList.
                                        SPUtils.put(mContext, "hotGoodsList", new Gson().toJson(goodList));
                                        SPUtils.put(mContext, "typeList", new Gson().toJson(typeList));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so that onPause can dispose it; each new request overwrites
                            // the previous handle.
                            homeDisposable = d;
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
     * Splits ads by a_type: 1 goes to the carousel, 2 goes to adHomeList, and any other type is
     * dropped. Types [1,2,1,3] give two banners and one home ad. A null list throws inside the
     * try, and the carousel is left as it was.
     */
    void setAdds(List<Map<String, Object>> adList) {

        try {
            bannerList = new ArrayList<>();
            adHomeList = new ArrayList<>();

            for (int i = 0; i < adList.size(); i++) {

                Map<String, Object> map = adList.get(i);
                switch (MapUtil.getInt(map, "a_type")) {
                    case 1:
                        bannerList.add(map);
                        break;
                    case 2:
                        adHomeList.add(map);
                        break;
                }
            }

            // A new adapter is attached each time so the carousel reads the bannerList just built.
            rpHome.setAdapter(new RollPagerAdapter());
            // Page dots are red for the current page and white for the others.
            rpHome.setHintView(new ColorPointHintView(mContext, Color.RED, Color.WHITE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each of the four sort headers to a type value from 0 to 3, then restyles the headers.
     */
    @OnClick({R.id.tv_default, R.id.tv_new, R.id.tv_sale, R.id.tv_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_default:
                type = 0;
                changeListSort();
                break;
            case R.id.tv_new:
                type = 1;
                changeListSort();
                break;
            case R.id.tv_sale:
                type = 2;
                changeListSort();
                break;
            case R.id.tv_price:
                type = 3;
                changeListSort();
                break;
        }
    }

    /**
     * Recolours the four sort headers so only the one matching type uses home4_blue and the other
     * three are black. A type outside 0 to 3 leaves the colours unchanged.
     */
    void changeListSort(){

        switch (type){
            case 0:
                tvDefault.setTextColor(getResources().getColor(R.color.home4_blue));
                tvNew.setTextColor(getResources().getColor(R.color.black));
                tvSale.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                tvNew.setTextColor(getResources().getColor(R.color.home4_blue));
                tvDefault.setTextColor(getResources().getColor(R.color.black));
                tvSale.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                tvSale.setTextColor(getResources().getColor(R.color.home4_blue));
                tvNew.setTextColor(getResources().getColor(R.color.black));
                tvDefault.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                tvPrice.setTextColor(getResources().getColor(R.color.home4_blue));
                tvNew.setTextColor(getResources().getColor(R.color.black));
                tvSale.setTextColor(getResources().getColor(R.color.black));
                tvDefault.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    /**
     * Goods list adapter that shows every entry, with the shop name and a group-buy count. getItem
     * and getItemId return fixed values, so the click handlers index the backing list by position
     * directly.
     */
    public class SelectGoodsAdapter extends BaseAdapter {

        List<Map<String, Object>> list;

        public SelectGoodsAdapter(List<Map<String, Object>> list) {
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
            Holder holder;
            // Rows are recycled. A new row inflates and stores its Holder in the tag, and a reused
            // row takes the Holder back, so the bind below must overwrite every field it sets.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home4_select_goods, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            Map<String, Object> map = list.get(i);
            final int p_id =  MapUtil.getInt(map, "p_id");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            String shop_name = MapUtil.getString(map, "shop_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            Glide.with(mContext)
                    .load("https://pdd.example/"+p_pic1)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivLogo);
            holder.tvSale.setText("已拼" + sale + "件");
            holder.tvPrice.setText(min_price + "");
            holder.tvTitle.setText(p_name);

            holder.tvShop.setText(shop_name);

            // Recycled rows still hold the previous row's chips; clearing them first stops chips
            // piling up as the list scrolls.
            holder.fl.removeAllViews();
            for(int j = 0; j<labelList.size(); j++){

                TextView tv = new TextView(mContext);
                tv.setText(MapUtil.getString(labelList.get(j),"label"));
                tv.setTextSize(12);
                tv.setTextColor( ContextCompat.getColor(mContext,R.color.home4_blue));
                tv.setBackgroundResource(R.drawable.bg_home4_grey_blue_radius5);
                tv.setIncludeFontPadding(false);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5,2,5,2);
                tv.setLayoutParams(lp);
                holder.fl.addView(tv);
            }

            return view;
        }

        /**
         * Holds the row's child views, found once by ButterKnife, so getView does not look them up
         * again for each bind.
         */
        class Holder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_shop)
            TextView tvShop;
            @BindView(R.id.fl)
            FlowLayout fl;
            @BindView(R.id.tv_sale)
            TextView tvSale;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Works like SelectGoodsAdapter but shows at most ten entries and no shop name: 25 goods show
     * 10 rows, and 7 goods show 7.
     */
    public class GoodsAdapter extends BaseAdapter {

        List<Map<String, Object>> list;

        public GoodsAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list.size() <= 10) {
                return list.size();
            }
            return 10;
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
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home4_good_goods, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            Map<String, Object> map = list.get(i);
            final int p_id =  MapUtil.getInt(map, "p_id");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            String shop_name = MapUtil.getString(map, "shop_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            Glide.with(mContext)
                    .load("https://pdd.example/"+p_pic1)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivLogo);
            // Sold-count text. The select list shows the same sale field with a different prefix.
            holder.tvSale.setText("已售" + sale + "件");
            holder.tvPrice.setText(min_price + "");
            holder.tvTitle.setText(p_name);
            holder.fl.removeAllViews();
            for(int j = 0; j<labelList.size(); j++){

                TextView tv = new TextView(mContext);
                tv.setText(MapUtil.getString(labelList.get(j),"label"));
                tv.setTextSize(12);
                tv.setTextColor( ContextCompat.getColor(mContext,R.color.home4_blue));
                tv.setBackgroundResource(R.drawable.bg_home4_grey_blue_radius5);
                tv.setIncludeFontPadding(false);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5,2,5,2);
                tv.setLayoutParams(lp);
                holder.fl.addView(tv);
            }

            return view;
        }

        class Holder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.fl)
            FlowLayout fl;
            @BindView(R.id.tv_sale)
            TextView tvSale;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Shop grid adapter capped at ten cells and shared by gvShops and gvTypeShop, so both grids
     * show the same first ten shops.
     */
    public class ShopAdapter extends BaseAdapter {

        List<Map<String, Object>> list;

        public ShopAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list.size() <= 10) {
                return list.size();
            }
            return 10;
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
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home0_shops, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }


            Map<String, Object> map = list.get(i);
            final int shop_id =  MapUtil.getInt(map, "shop_id");
            String shop_logo = MapUtil.getString(map, "shop_logo");
            String shop_name = MapUtil.getString(map, "shop_name");
            // Shop logos follow the same relative-path-plus-host rule as product images.
            Glide.with(mContext)
                    .load("https://pdd.example/"+shop_logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivLogo);
            holder.tvName.setText(shop_name);

            return view;
        }

        class Holder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_name)
            TextView tvName;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Builds one centre-cropped ImageView per banner page when asked. Both the page count and the
     * images come from the bannerList field, so setAdds must fill it before this adapter is
     * attached.
     */
    private class RollPagerAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            String url = MapUtil.getString(bannerList.get(position), "a_pic");
            Glide.with(mContext)
                    .load("https://pdd.example/" + url)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }
    }

}
