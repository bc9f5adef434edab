/*
 * Builds a shop home screen from one "home" POST request and renders the response into a tab
 * strip, a banner carousel, a home ad image, a horizontal hot-goods row and four grids.
 * onCreateView inflates and binds once, and onResume calls init, which rebuilds the fixed label
 * list and calls getHome on every resume. When the server returns flag 1, getHome stores each
 * response list in a field, hands it to a renderer or adapter, and then saves three of the lists
 * to SPUtils. The adapters and click listeners read those fields when they run, so each new
 * response replaces what they see. The tab strip keeps two lists in step, tvList and viewList, and
 * tabChange uses their shared index.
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
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.FlowLayout;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the home page; the layout hides sv1 until the first successful response arrives.
 */
public class FragmentHome2 extends Fragment {
    Context mContext;
    View view;
    Unbinder unbinder;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.lv_tab)
    HorizontalScrollView lvTab;
    @BindView(R.id.ly_tab)
    LinearLayout lyTab;
    @BindView(R.id.sv1)
    ScrollView sv1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.rp_home)
    RollPagerView rpHome;
    @BindView(R.id.gv_shops)
    NoScrollGridView gvShops;
    @BindView(R.id.gv_hot_shops)
    NoScrollGridView gvHotShops;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.gv_command)
    NoScrollGridView gvCommand;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Category id and name of the most recently tapped tab; the id stays 0 until a tab is tapped,
     * and the "全部" tab also sets it to 0.
     */
    int ft_id = 0;
    String ft_name;
    List<Map<String, Object>> typeList;
    List<Map<String, Object>> adList;

    List<Map<String, Object>> bannerList;//首页轮播广告
    List<Map<String, Object>> hotList;
    List<Map<String, Object>> labelList;
    List<Map<String, Object>> adHomeList;//首页广告
    List<Map<String, Object>> shopList;
    List<Map<String, Object>> goodList;
    /**
     * Tab labels and their underline views, filled together in setTypeTextInfo, so index n in both
     * lists is the same tab.
     */
    List<TextView> tvList = new ArrayList<TextView>();
    List<View> viewList = new ArrayList<View>();
    HotShopAdapter hotShopAdapter;
    DiscoveryShopAdapter discoveryShopAdapter;
    ChaoGoodsAdapter chaoGoodsAdapter;
    JingGoodsAdapter jingGoodsAdapter;

    /**
     * The root view is cached in the field, so inflation, setBanner and listeners run only on the
     * first call, even when the fragment's view is recreated later. The bind after the if runs on
     * every call because onDestroyView unbinds the ButterKnife fields each time.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home2, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            sv1.setVisibility(View.GONE);

            setBanner();
            listeners();
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reloads the home data every time the fragment resumes, not only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();

        init();
    }

    // Size the ad image to the screen width with a 365:90 aspect ratio
    void setBanner() {

        int w = MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 5) * 2;
        // Converts to double so the division keeps its fraction before the final truncation to
        // int.
        double w1 = w;
        ViewGroup.LayoutParams params = ivAdd.getLayoutParams();
        params.height = (int) (w1 / 365.0 * 90.0);
        params.width = w;
        ivAdd.setLayoutParams(params);
    }

    /**
     * Sets the carousel to advance every 3000 ms, with a 500 ms slide animation.
     */
    void listeners() {
        rpHome.setPlayDelay(3000);
        rpHome.setAnimationDurtion(500);
    }

    /**
     * Rebuilds the five fixed labels that JingGoodsAdapter draws on every item, then starts the
     * network request.
     */
    void init() {


        labelList = new ArrayList<Map<String, Object>>();
        Map<String, Object> map1 = new HashMap<String, Object>();
        Map<String, Object> map2 = new HashMap<String, Object>();
        Map<String, Object> map3 = new HashMap<String, Object>();
        Map<String, Object> map4 = new HashMap<String, Object>();
        Map<String, Object> map5 = new HashMap<String, Object>();



        map1.put("label", "新款");
        map2.put("label", "纯棉");
        map3.put("label", "加厚");
        map4.put("label", "正品");
        map5.put("label", "促销");
        labelList.add(map1);
        labelList.add(map2);
        labelList.add(map3);
        labelList.add(map4);
        labelList.add(map5);
        getHome();
    }

    /**
     * Rebuilds the horizontal hot-goods row from scratch: for each item it adds a 10 dp by 190 dp
     * spacer and then a card, so the first card also has a gap in front of it.
     */
    void setHotGoodsInfo(List<Map<String, Object>> list) {

        // Removes the cards from earlier responses, since getHome runs again on each resume.
        ll1.removeAllViews();
        for (int i = 0; i < list.size(); i++) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home2_shan, null);
            View v2 = new View(mContext);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 190));
            v2.setLayoutParams(params2);

            LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_state = view.findViewById(R.id.tv_state);
            TextView tvNowPrice = view.findViewById(R.id.tv_now_price);//现售价
            TextView tvYuanPrice = view.findViewById(R.id.tv_yuan_price);
            ImageView ivPic = view.findViewById(R.id.iv_pic);//图片

            ll1.addView(v2);
            ll1.addView(view);

            Map<String, Object> map = list.get(i);
            final int p_id = MapUtil.getInt(map, "p_id");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            // The value comes from "min_price", whatever the local variable is called.
            float maxPrice = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            // Image paths in the response are relative and are joined to the fixed host; no_pic
            // shows while the image loads.
            Glide.with(mContext).load("https://shop.example/" + p_pic1)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(ivPic);
            // When the name is empty, the title keeps whatever text the inflated layout already
            // has.
            if (!TextUtils.isEmpty(p_name)) {

                tv_title.setText(p_name);
            }

            // Both price views show the same min_price value; the second one is drawn with a
            // strike-through.
            tvNowPrice.setText("¥" + maxPrice);
            tvYuanPrice.setText("¥" + maxPrice);
            tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The card opens the goods detail screen with this item's p_id, which the final local
            // captures for the listener.
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });
        }

    }

    /**
     * Puts a "全部" entry (ft_id 0, level 1) at the front of the passed list, then makes one tab for
     * each level-1 entry. The insert changes the caller's list, so typeList itself starts with
     * that entry, and getHome later saves it in that form.
     */
    void setTypeTextInfo(List<Map<String, Object>> list) {

        Map<String, Object> map5 = new HashMap<String, Object>();
        map5.put("ft_name", "全部");
        map5.put("ft_id", 0);
        map5.put("ft_level", 1);

        list.add(0, map5);
        // New lists replace the old ones, so tabChange only ever indexes tabs from this response.
        viewList = new ArrayList<View>();
        tvList = new ArrayList<TextView>();


        lyTab.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int k = MapUtil.getInt(list.get(i), "ft_level");
            // Entries at any level other than 1 get no tab, but they still count toward i.
            if (k != 1) {
                continue;
            }

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home2_type, null);
            View v2 = new View(mContext);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 45));
            v2.setLayoutParams(params2);
            TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            View line = (View) view.findViewById(R.id.view);

            // Each tab comes before its 10 dp by 45 dp spacer.
            lyTab.addView(view);
            lyTab.addView(v2);


            String ft_name1 = MapUtil.getString(list.get(i), "ft_name");
            tvText.setText(ft_name1);


            viewList.add(line);
            tvList.add(tvText);

            // finalI is the position in the full list, skipped entries included, and it is used to
            // read typeList; the highlight index comes from tvList instead.
            final int finalI = i;
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tabChange(tvList.indexOf(tvText));
                    ft_id = MapUtil.getInt(typeList.get(finalI), "ft_id");
                    ft_name = MapUtil.getString(typeList.get(finalI), "ft_name");
                    // Index 0 is always the inserted "全部" entry, so that tab shows llAll and every
                    // other tab shows llType.
                    if (finalI > 0) {
                        llType.setVisibility(View.VISIBLE);
                        llAll.setVisibility(View.GONE);
                    } else {
                        llType.setVisibility(View.GONE);
                        llAll.setVisibility(View.VISIBLE);
                    }
                }
            });


        }
        // Selects "全部" as the starting tab; this needs at least one level-1 entry, which the
        // inserted entry supplies.
        tabChange(0);
        lyTab.setVisibility(View.VISIBLE);


    }

    /**
     * Shows the underline and an 18 sp size only on tab k and resets all other tabs to 16 sp; k
     * must be a valid index into both lists. It then scrolls the strip so the chosen tab sits near
     * the left edge.
     */
    void tabChange(int k) {

        for (View v : viewList) {
            v.setVisibility(View.GONE);

        }

        for (TextView v1 : tvList) {
            v1.setTextSize(16.0f);
        }

        viewList.get(k).setVisibility(View.VISIBLE);
        tvList.get(k).setTextSize(18.0f);

        // Estimates the dp width of the tabs before k from their text length. Labels under 3
        // characters count as 50, labels of 3 or 4 as 70, and longer ones as 80. Example: with
        // tabs "全部" and "连衣裙" in front of k=2, width = 50 + 70 = 120.
        int width = 0;
        for (int m = 0; m < k; m++) {
            int k1 = tvList.get(m).getText().toString().length();
            if (k1 < 3) {
                width += 50;
            } else if (k1 >= 3 && k1 < 5) {
                width += 70;
            } else {
                width += 80;
            }
        }


        // Moves back 100 dp so the selected tab is not flush against the edge; with k=0 the offset
        // is dp2px(-100).
        lvTab.scrollTo(DensityUtils.dp2px(mContext, width - 100), 0);

    }

    /**
     * Releases the ButterKnife bindings; the cached view is kept and bound again in onCreateView.
     */
    @Override

    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


    /**
     * Posts cmd=home and, on flag 1, fills every section of the page.
     */
    void getHome() {
        // When the network is unavailable, a toast is shown and no request is made. If the check
        // itself throws, the exception is printed and the request goes ahead.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {

                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "home");


        // The loading dialog opened here is closed in both onError and onSuccess.
        LoadDialog.start(mContext);
        try {

            PostUtil.PostWithMapBack("https://shop.example/", "api/homeApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> mapHttpResult) {
                    LoadDialog.stop();
                    // Flags -2, -1 and 0 each show a toast naming their code, flag 1 renders the
                    // page, and any other flag is ignored without a message.
                    switch (mapHttpResult.getFlag()) {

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
                            // The steps run in order inside one try: an exception in any step
                            // skips all later sections and the SPUtils saves.
                            try {
                                Log.e("http", mapHttpResult.toString());

                                // Shows the scroll area hidden in onCreateView once data is
                                // present.
                                sv1.setVisibility(View.VISIBLE);
                                adList = new ArrayList<Map<String, Object>>();

                                Map<String, Object> mapdata = mapHttpResult.getData();


                                //广告列表


                                adList = (List<Map<String, Object>>) mapdata.get("adList");
                                //typeList
                                typeList = (List<Map<String, Object>>) mapdata.get("typeList");
                                // Must come before anything that reads typeList by tab index,
                                // because it inserts the "全部" entry at position 0.
                                setTypeTextInfo(typeList);
                                //hotList
                                hotList = (List<Map<String, Object>>) mapdata.get("hotList");
                                setHotGoodsInfo(hotList);
                                //shopList
                                shopList = (List<Map<String, Object>>) mapdata.get("shopList");

                                // The discovery grid and the hot-shop grid share the same
                                // shopList; their adapters cap it at 8 and 6 items.
                                discoveryShopAdapter = new DiscoveryShopAdapter(shopList);
                                gvShops.setAdapter(discoveryShopAdapter);
                                gvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Reads the shopList field when the tap happens, and
                                        // adapter positions match list indexes because getCount
                                        // only cuts off the tail.
                                        int shop_id = MapUtil.getInt(shopList.get(position), "shop_id");
                                        startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
                                    }
                                });
                                hotShopAdapter = new HotShopAdapter(shopList);
                                gvHotShops.setAdapter(hotShopAdapter);
                                gvHotShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        int shop_id = MapUtil.getInt(shopList.get(position), "shop_id");
                                        startActivity(new Intent(mContext, ActivityShopHome.class).putExtra("shop_id", shop_id));
                                    }
                                });

                                //goodList
                                goodList = (List<Map<String, Object>>) mapdata.get("goodList");
                                // Two grids also share goodList, and both open goods detail by the
                                // tapped item's p_id.
                                chaoGoodsAdapter = new ChaoGoodsAdapter(goodList);

                                gv.setAdapter(chaoGoodsAdapter);
                                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        int p_idp = MapUtil.getInt(goodList.get(position), "p_id");
                                        startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_idp));
                                    }
                                });
                                jingGoodsAdapter = new JingGoodsAdapter(goodList);

                                gvCommand.setAdapter(jingGoodsAdapter);
                                gvCommand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        int p_idp1 = MapUtil.getInt(goodList.get(position), "p_id");
                                        startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_idp1));

                                    }
                                });


                                // Runs after the grids, so a failure in an earlier section leaves
                                // the ads unset.
                                setAdds(adList);

                                // Saves the raw lists as JSON; goodList is stored under the key
                                // "hotGoodsList", and typeList already includes the inserted "全部"
                                // entry.
                                SPUtils.put(mContext, "adList", new Gson().toJson(adList));
                                SPUtils.put(mContext, "hotGoodsList", new Gson().toJson(goodList));
                                SPUtils.put(mContext, "typeList", new Gson().toJson(typeList));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        default:
                            break;
                    }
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
     * Splits the ad list by a_type: 1 goes to the carousel, 2 goes to the single home ad image,
     * and other types are dropped.
     */
    void setAdds(List<Map<String, Object>> list) {
        try {
            bannerList = new ArrayList<Map<String, Object>>();
            adHomeList = new ArrayList<Map<String, Object>>();

            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                int type = MapUtil.getInt(map, "a_type");
                switch (type) {
                    case 1://轮播图广告
                        bannerList.add(map);
                        break;
                    case 2://首页图片广告
                        adHomeList.add(map);
                        break;
                    default:
                        break;
                }
            }

            // The adapter is set after bannerList is filled, because getCount and getView read
            // that field.
            rpHome.setAdapter(new RollPagerAdapter());
            rpHome.setHintView(new ColorPointHintView(mContext, Color.RED, Color.WHITE));
            // Only the first type-2 ad is used. If there is none, get(0) throws into the catch
            // below, and ivAdd keeps its earlier image and listener.
            Map<String, Object> adMap = adHomeList.get(0);
            String a_pic = MapUtil.getString(adMap, "a_pic");
            final int a_link_type = MapUtil.getInt(adMap, "a_link_type");
            final int a_link_id = MapUtil.getInt(adMap, "a_link_id");

            // A path must be longer than one character before it is loaded.
            if (a_pic.length() > 1) {
                Glide.with(mContext.getApplicationContext()).load("https://shop.example/" + a_pic)
                        .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(ivAdd);
                // A link counts only when a_link_type is 2 and the id is positive, and the id is
                // then passed as a goods p_id; other link types get no click handler.
                if (a_link_type == 2) {
                    if (a_link_id > 0) {
                        ivAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", a_link_id));
                            }
                        });
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds one center-cropped ImageView per carousel ad, reading bannerList when the pager asks
     * for a view.
     */
    private class RollPagerAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            Map<String, Object> map = bannerList.get(position);
            String pic = MapUtil.getString(map, "a_pic");
            int a_link_type = MapUtil.getInt(map, "a_link_type");
            final int a_link_id = MapUtil.getInt(map, "a_link_id");
            Glide.with(mContext).load("https://shop.example/" + pic)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic1)).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Follows the same link rule as the home ad: only type 2 with a positive id opens
            // goods detail.
            if (a_link_type == 2) {
                if (a_link_id > 0) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", a_link_id));
                        }
                    });
                }
            }


            return view;
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }
    }

    /**
     * Shows at most 6 shops from the shared shop list. getItem and getItemId return placeholders,
     * so the grid's click handler looks up shopList by position itself.
     */
    public class HotShopAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public HotShopAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list.size() <= 6) {
                return list.size();
            } else {
                return 6;
            }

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
            // A new row inflates the layout and stores its Holder as the tag, and a recycled row
            // gets its Holder back from the tag instead of binding again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home2_hot_shops, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
            int shop_id = MapUtil.getInt(map, "shop_id");
            String shop_logo = MapUtil.getString(map, "shop_logo");
            String shop_name = MapUtil.getString(map, "shop_name");
            Glide.with(mContext).load("https://shop.example/" + shop_logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            holder.tvName.setText(shop_name);
            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_content)
            TextView tvContent;

            Holder(View vie) {
                ButterKnife.bind(this, vie);
            }
        }
    }


    /**
     * Shows at most 8 shops from the shared shop list, using the same holder reuse as
     * HotShopAdapter.
     */
    public class DiscoveryShopAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public DiscoveryShopAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list.size() <= 8) {
                return list.size();
            } else {
                return 8;
            }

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
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home2_shops, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
            int shop_id = MapUtil.getInt(map, "shop_id");
            String shop_logo = MapUtil.getString(map, "shop_logo");
            String shop_name = MapUtil.getString(map, "shop_name");
            Glide.with(mContext).load("https://shop.example/" + shop_logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivLogo);
            holder.tvName.setText(shop_name);
            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_name)
            TextView tvName;

            Holder(View vie) {
                ButterKnife.bind(this, vie);
            }
        }
    }


    /**
     * Shows every item in goodList without a cap, with its sales count and min_price as plain
     * numbers and the price in bold.
     */
    public class ChaoGoodsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public ChaoGoodsAdapter(List<Map<String, Object>> list) {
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
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home2_chao_goods, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            float maxPrice = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");
            Glide.with(mContext).load("https://shop.example/" + p_pic1)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            // The empty-string prefix turns the numbers into text, so setText(CharSequence) is
            // called instead of the resource-id overload.
            holder.tvAmount.setText("" + sale);
            holder.tvPrice.setText("" + maxPrice);
            holder.tvPrice.getPaint().setFakeBoldText(true);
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

            Holder(View vie) {
                ButterKnife.bind(this, vie);
            }
        }
    }

    /**
     * Shows every item in goodList along with the five fixed labels from labelList; the labels are
     * the same for each item.
     */
    public class JingGoodsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public JingGoodsAdapter(List<Map<String, Object>> list) {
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
        public View getView(int position, View convertView, final ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home2_command_goods, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            float maxPrice = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");
            Glide.with(mContext).load("https://shop.example/" + p_pic1)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);

            holder.tvAmount.setText("" + sale);
            holder.tvPrice.setText("" + maxPrice);
            holder.tvTitle.setText(p_name);
            // Clears the labels left from the item this recycled view showed before; without this
            // they would pile up on each bind.
            holder.fl.removeAllViews();
            for (int i = 0; i < labelList.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(MapUtil.getString(labelList.get(i), "label"));
                textView.setTextSize(10.0f);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.home2_label));
                textView.setBackgroundResource(R.drawable.bg_home2_label_radius5);
                textView.setIncludeFontPadding(false);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each label gets a 5 px margin whatever the screen
                // density.
                lp.setMargins(5, 5, 5, 5);
                textView.setLayoutParams(lp);
                holder.fl.addView(textView);

            }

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
            @BindView(R.id.fl)
            FlowLayout fl;

            Holder(View vie) {
                ButterKnife.bind(this, vie);
            }
        }
    }
}
