/*
 * Builds the app's home tab, a fragment that fills its screen from one "home" request to the
 * server. onResume always calls init, which calls getHome; on a success flag it unpacks the
 * response map into the list fields and passes them to the hot-goods strip, the shop grid, the
 * goods list and setAdds, which splits the ads into banner pages and a center image. The scroll
 * view stays hidden until that first success. Clicks open goods detail, shop, search, category or
 * coupon screens, switch tabs through MainTabActivity, or open the city picker, whose result comes
 * back in onActivityResult.
 */
package com.eldaria.as_pdd.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.good_list.ActivityGoodList;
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
import com.eldaria.as_pdd.goods_detail.ActivityGetCoupon;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentHome0 extends Fragment {


    /**
     * Root view kept across view re-creations, so inflation and first-time setup run only once per
     * fragment instance.
     */
    View view;

    /**
     * Replaced on every onCreateView and released in onDestroyView, so view bindings are only
     * valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.ll_you)
    LinearLayout llYou;
    @BindView(R.id.ll_xing)
    LinearLayout llXing;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rp_home)
    RollPagerView rpHome;
    @BindView(R.id.ll_guan)
    LinearLayout llGuan;
    @BindView(R.id.ll_kan)
    LinearLayout llKan;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_pin)
    LinearLayout llPin;
    @BindView(R.id.ll_miao)
    LinearLayout llMiao;
    @BindView(R.id.ll_ju)
    LinearLayout llJu;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.ll_new_juan)
    LinearLayout llNewJuan;
    @BindView(R.id.iv_shop_into)
    ImageView ivShopInto;
    @BindView(R.id.iv_new_buy)
    ImageView ivNewBuy;
    @BindView(R.id.ll_new_gou)
    LinearLayout llNewGou;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.sv1)
    ScrollView sv1;
    @BindView(R.id.gv_shops)
    GridView gvShops;
    /**
     * Rebuilt on each successful home response, so they always wrap the lists from the latest
     * response.
     */
    GoodsAdapter goodsAdapter;
    ShopAdapter shopAdapter;
    @BindView(R.id.ll_1)
    LinearLayout ll1;

    /**
     * Lists taken straight from the server response. Click listeners index shopList and goodList
     * by adapter position, so each must stay the same object its adapter was built from.
     */
    List<Map<String, Object>> adList;
    List<Map<String, Object>> bannerList;
    List<Map<String, Object>> adHomeList;
    List<Map<String, Object>> typeList;
    List<Map<String, Object>> hotList;
    List<Map<String, Object>> goodList;
    List<Map<String, Object>> shopList;
    Context mContext;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Inflates and sets up the layout only when no cached view exists. On later calls the cached
     * view is returned after rebinding.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home0, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            // Hidden until getHome gets a success flag, so no empty sections show while loading or
            // after a failed request.
            sv1.setVisibility(View.GONE);
            setBanner();

            listeners();
        }


        // Runs on every call, including reuse of the cached view, because onDestroyView unbinds
        // and the fields must point at the view again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Sizes the center image to the full window width at a 3:1 ratio.
     */
    void setBanner() {
        int width = MyWindowUtil.getWidth(mContext);
        // Integer division, e.g. a 1080 px wide window gives 360 px.
        int height = (int) (width / 3);
        ViewGroup.LayoutParams layoutParams = ivCenter.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        ivCenter.setLayoutParams(layoutParams);
    }

    /**
     * Banner auto-scroll timing in milliseconds: a page change every 3000 ms, each slide animated
     * over 500 ms.
     */
    void listeners() {
        rpHome.setPlayDelay(3000);
        rpHome.setAnimationDurtion(500);
    }

    /**
     * Starts the home request, then sets the shop grid click listener. The listener is replaced on
     * each resume rather than stacked.
     */
    void init() {
        getHome();
        gvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the shopList field at click time, so it uses the list from the most
                // recent successful response.
                int shop_id = MapUtil.getInt(shopList.get(position), "shop_id");
                startActivity(new Intent(mContext, ActivityShopHome.class)
                        .putExtra("shop_id", shop_id)
                );

            }
        });

    }

    /**
     * Rebuilds the horizontal hot-goods strip: clears it, then adds a fixed-size spacer followed
     * by a card for each entry. An empty list leaves the strip empty. A null list throws, which
     * the caller catches.
     */
    void setHotGoodsInfo(List<Map<String, Object>> list) {
        ll1.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_home0_hot_goods, null);
            // Spacer is 10 dp wide and 220 dp tall, added before each card, so the strip also
            // starts with a gap.
            View view = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 220));
            view.setLayoutParams(layoutParams);
            LinearLayout ll_bg = item.findViewById(R.id.ll_bg);
            TextView tv_title = item.findViewById(R.id.tv_title);
            TextView tv_price = item.findViewById(R.id.tv_price);
            TextView tv_amount = item.findViewById(R.id.tv_amount);
            TextView tv_buy = item.findViewById(R.id.tv_buy);
            ImageView iv_logo = item.findViewById(R.id.iv_logo);
            ll1.addView(view);
            ll1.addView(item);
            Map<String, Object> map = list.get(i);
            // Captured as final so the card's click listener opens detail for this entry's id, not
            // the loop's last one.
            final int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            final int sale = MapUtil.getInt(map, "sale");
            // Uses p_pic1 when present and falls back to p_logo; the no_pic drawable shows while
            // loading.
            if (TextUtils.isEmpty(p_pic1)) {
                Glide.with(mContext).load("https://shop.example/" + p_logo)
                        .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                        .into(iv_logo);
            } else {
                Glide.with(mContext).load("https://shop.example/" + p_pic1)
                        .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                        .into(iv_logo);
            }
            if (!TextUtils.isEmpty(p_name)) {
                tv_title.setText(p_name);
            }
            // Appending an empty string turns the number into text. The price keeps float
            // formatting, e.g. 9.9 or 10.0.
            tv_amount.setText(sale + "");
            tv_price.setText(min_price + "");
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class)
                            .putExtra("p_id", p_id)
                    );
                }
            });

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts cmd=home and fills the page from the reply. Nothing is requested when the network
     * check returns false.
     */
    void getHome() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        String cmd = "home";
        map.put("cmd", cmd);

        // The dialog opened here is closed in both onError and onSuccess. onComplete does not
        // close it.
        LoadDialog.start(mContext);

        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/homeApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    // Only flag 1 fills the page. Flags 0, -1 and -2 each show their own toast.
                    // Any other flag closes the dialog and changes nothing.
                    switch (result.getFlag()) {
                        case 1:
                            try {
                                Log.e("http", result.toString());
                                // The first success makes the content visible. Later failures
                                // leave the last loaded content showing.
                                sv1.setVisibility(View.VISIBLE);
                                adList = new ArrayList<>();
                                Map<String, Object> map1 = result.getData();
                                // Unchecked casts: a key missing from the data map gives null, and
                                // the first null that a later step uses throws. The catch below
                                // then skips every step after it, such as adapters, ads and
                                // storage.
                                adList = (List<Map<String, Object>>) map1.get("adList");
                                typeList = (List<Map<String, Object>>) map1.get("typeList");
                                hotList = (List<Map<String, Object>>) map1.get("hotList");
                                // Runs before shopList or goodList are read, so a failure here
                                // also leaves the grid and list unset.
                                setHotGoodsInfo(hotList);
                                shopList = (List<Map<String, Object>>) map1.get("shopList");
                                shopAdapter = new ShopAdapter(shopList);
                                gvShops.setAdapter(shopAdapter);
                                goodList = (List<Map<String, Object>>) map1.get("goodList");
                                goodsAdapter = new GoodsAdapter(goodList);
                                lvGoods.setAdapter(goodsAdapter);
                                // Set after the adapter so positions map one-to-one onto goodList,
                                // which this adapter shows without a cap.
                                lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        int p_id = MapUtil.getInt(goodList.get(position), "p_id");
                                        startActivity(new Intent(mContext, ActivityGoodsDetail.class)
                                                .putExtra("p_id", p_id)
                                        );
                                    }
                                });

                                // Runs before the lists are stored, so an exception thrown inside
                                // setAdds is caught there and storage still happens.
                                setAdds(adList);
                                // Stores the ad, goods and type lists through SPUtils as JSON
                                // strings. The goods list goes under the key hotGoodsList.
                                SPUtils.put(mContext, "adList", new Gson().toJson(adList));
                                SPUtils.put(mContext, "hotGoodsList", new Gson().toJson(goodList));
                                SPUtils.put(mContext, "typeList", new Gson().toJson(typeList));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                    }
                }

                // Left empty. The Disposable passed to onSubscribe is not kept, so the request is
                // not cancelled when the view goes away.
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
     * Splits the ads by a_type: 1 goes to the rotating banner and 2 to the center image; any other
     * type is dropped. It then sizes the shop-entry image. Everything runs inside a catch-all try.
     */
    void setAdds(List<Map<String, Object>> adList) {
        try {
            // New lists on each call, so ads from an earlier response never pile up.
            bannerList = new ArrayList<>();
            adHomeList = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                Map<String, Object> map = adList.get(i);
                int type = MapUtil.getInt(map, "a_type");
                switch (type) {
                    case 1:
                        bannerList.add(map);
                        break;
                    case 2:
                        adHomeList.add(map);
                        break;
                    default:
                        break;
                }

            }

            // bannerList must be filled before this adapter is set, because its getCount and
            // getView read that field directly.
            RollPagerAdapter rollPagerAdapter = new RollPagerAdapter();
            rpHome.setAdapter(rollPagerAdapter);
            rpHome.setHintView(new ColorPointHintView(mContext, 0xffff0000, 0xffffffff));
            // Only the first type-2 ad is used. When there is none, get(0) throws and the outer
            // catch skips the center image and the shop-entry sizing.
            Map<String, Object> map = this.adHomeList.get(0);
            final String a_pic = MapUtil.getString(map, "a_pic");
            final int a_link_type = MapUtil.getInt(map, "a_link_type");
            final int a_link_id = MapUtil.getInt(map, "a_link_id");

            // Requires a_pic longer than one character. Only link type 2 gets a click, which opens
            // goods detail with a_link_id as the product id.
            if (a_pic.length() > 1) {
                Glide.with(mContext.getApplicationContext())
                        .load(R.drawable.banner90)
                        .apply(new RequestOptions().placeholder(R.drawable.no_pic1))
                        .into(ivCenter);
                if (a_link_type == 2) {
                    ivCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, ActivityGoodsDetail.class)
                                    .putExtra("p_id", a_link_id)
                            );
                        }
                    });
                }
            }

            int width = MyWindowUtil.getWidth(mContext);
            int i = DensityUtils.dp2px(mContext, 20);
            try {
                // Width minus 20 dp of margin. For example, a 1080 px window at 3x density gives
                // 1080 - 60 = 1020, and h1 = 1020 / 480 * 118 ≈ 250.75, cast down to 250.
                int w1 = width - i;
                // keep the 480:118 aspect ratio of the shop_into image
                int h1 = (int) (w1 / 480.0 * 118);
                ViewGroup.LayoutParams layoutParams = ivShopInto.getLayoutParams();
                layoutParams.height = h1;
                layoutParams.width = w1;
                ivShopInto.setLayoutParams(layoutParams);
                Glide.with(mContext).load(R.drawable.shop_into).into(ivShopInto);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String city = data.getExtras().getString("city");
            int ID = data.getExtras().getInt("ID");
            if (city != null) {
                tvCity.setText(city);
            }
        }
    }

    /**
     * One handler for every header and shortcut view; it routes by view id. Ids not listed do
     * nothing.
     */
    @OnClick({R.id.ll_hot, R.id.ll_you, R.id.ll_xing, R.id.et_search, R.id.tv_city,
            R.id.ll_guan, R.id.ll_kan, R.id.ll_other, R.id.ll_news, R.id.ll_pin,
            R.id.ll_miao, R.id.ll_ju, R.id.ll_new_juan, R.id.ll_new_gou, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(mContext, ActivityGoodSearch.class));
                break;
            case R.id.tv_city:
                // Opens the picker with a preset city extra and request code 1, so the choice
                // returns through onActivityResult.
                Intent intent_city = new Intent(mContext, CityPickerActivity.class)
                        .putExtra("city", "嘉兴");
                startActivityForResult(intent_city, 1);
                break;
            case R.id.ll_guan:
                startActivity(new Intent(mContext, ActivityGoodListBrand.class));
                break;
            case R.id.ll_hot:
                startActivity(new Intent(mContext, ActivityGoodListHot.class));
                break;
            case R.id.ll_other:
                // Switches the main tab by its label instead of starting an activity. iv_msg does
                // the same for the message tab.
                MainTabActivity.toFragment("分类");
                break;
            case R.id.ll_pin:
                startActivity(new Intent(mContext, ActivityPinTuan.class));
                break;
            case R.id.ll_kan:
                startActivity(new Intent(mContext, ActivityKanJia.class));
                break;
            case R.id.ll_miao:
                startActivity(new Intent(mContext, ActivitySpike.class));

                break;
            case R.id.ll_news:
                startActivity(new Intent(mContext, ActivityGoodListNew.class));
                break;
            case R.id.ll_you:
                startActivity(new Intent(mContext, ActivityGoodListNice.class));
                break;
            case R.id.ll_ju:
                startActivity(new Intent(mContext, ActivityJuHuaSuan.class));
                break;
            case R.id.ll_new_gou:
                startActivity(new Intent(mContext, ActivityGoodList.class));
                break;
            case R.id.ll_xing:
                startActivity(new Intent(mContext, ActivityGoodListStar.class));
                break;
            case R.id.iv_msg:
                MainTabActivity.toFragment("消息");
                break;
            case R.id.ll_new_juan:
                startActivity(new Intent(mContext, ActivityGetCoupon.class));
                break;
        }
    }


    /**
     * Grid adapter for shops that shows at most the first eight entries. getItem and getItemId
     * return placeholders, so the grid's click listener reads shopList by position instead.
     */
    public class ShopAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public ShopAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Caps the count, e.g. 12 shops show 8 cells and 5 shops show 5.
            return list.size() <=8?list.size():8;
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
            // View holder pattern: a new cell is inflated and bound once, and a recycled cell
            // reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home0_shops, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
            final int shop_id = MapUtil.getInt(map, "shop_id");
            String shop_logo = MapUtil.getString(map, "shop_logo");
            String shop_name = MapUtil.getString(map, "shop_name");

            Glide.with(mContext)
                    .load("https://shop.example/" + shop_logo)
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

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * List adapter for the goods feed; it shows every entry with no cap. Like ShopAdapter, it
     * returns no item or id, so the list click listener reads goodList by position.
     */
    public class GoodsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public GoodsAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list throws here. getHome only creates this adapter after reading goodList.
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
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home0_god_goods, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_pic1 = MapUtil.getString(map, "p_pic1");
            String p_name = MapUtil.getString(map, "p_name");
            String shop_name = MapUtil.getString(map, "shop_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");

            // Same image rule as the hot strip: p_pic1 first, p_logo as fallback.
            if (TextUtils.isEmpty(p_pic1)) {
                Glide.with(mContext).load("https://shop.example/" + p_logo)
                        .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                        .into(holder.ivLogo);
            } else {
                Glide.with(mContext).load("https://shop.example/" + p_pic1)
                        .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                        .into(holder.ivLogo);
            }

            holder.tvAmount.setText(sale + "");
            holder.tvPrice.setText(min_price + "");
            holder.tvShopName.setText(shop_name);
            // Fixed prefix before the name. The space after the three-character prefix keeps the
            // label image apart from the name.
            String t = "女神节 " + p_name;

            // the first three characters are replaced by the label image
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.lable_nv);
            // Drawn at half its intrinsic size, e.g. a 120x48 image takes up 60x24.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            SpannableStringBuilder spanStr = new SpannableStringBuilder(t);
            // The span covers indexes 0 to 3, exactly the prefix characters.
            spanStr.setSpan(imageSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.tvTitle.setText(spanStr);


            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_shop_name)
            TextView tvShopName;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds the banner pages from bannerList. Page count and content follow that field as it
     * stood when setAdds last filled it.
     */
    private class RollPagerAdapter extends StaticPagerAdapter {


        @Override
        public View getView(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // Each position maps straight onto bannerList. The image loads from a_pic with the
            // no_pic1 placeholder and is center-cropped.
            Map<String, Object> map = bannerList.get(position);
            final String a_pic = MapUtil.getString(map, "a_pic");
            final int a_link_type = MapUtil.getInt(map, "a_link_type");
            final int a_link_id = MapUtil.getInt(map, "a_link_id");
            Glide.with(mContext).load("https://shop.example/" + a_pic)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic1))
                    .into(imageView);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // As with the center image, only link type 2 is clickable, and it passes a_link_id as
            // the product id.
            if (a_link_type == 2) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ActivityGoodsDetail.class)
                                .putExtra("p_id", a_link_id)
                        );
                    }
                });
            }

            return imageView;
        }

        @Override
        public int getCount() {
            // bannerList is set in setAdds before this adapter is attached. With no type-1 ads the
            // banner has no pages.
            return bannerList.size();
        }
    }

}
