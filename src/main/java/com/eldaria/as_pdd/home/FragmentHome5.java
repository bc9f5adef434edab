/*
 * Builds a home screen from one home request: an auto-playing banner of ads, a row of hot goods
 * with a matching scrolling ticker, several fixed images and a grid of shops. onCreateView
 * inflates and configures the view once and calls getHome. Its success callback reveals the hidden
 * scroll view, refills bannerList, builds the hot row and ticker in setHot, and swaps in shopList
 * before setting the grid adapter. BannerAdapter and ShopAdapter read those fields when called,
 * and the grid click listener indexes shopList, so a tap opens ActivityShopHome with the shown
 * shop's id.
 */
package com.eldaria.as_pdd.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home version 5 over the home cmd: banner, a ticker of the best sellers, fixed ad images, the hot
 * row and the shop grid.
 */
public class FragmentHome5 extends Fragment {
    RelativeLayout rlTitle;
    RollPagerView rpHome;
    MarqueeView marqueeView;
    ImageView ivAdd;
    ImageView ivBg;
    ImageView ivForm1;
    ImageView ivForm2;
    ImageView ivAdd1;
    ImageView ivAdd2;
    LinearLayout ll1;
    NoScrollGridView gvShops;
    ScrollView sv1;

    View view;
    Unbinder unbinder;
    Context mContext;
    /**
     * Refilled in place from adList, so it stays the same list object; BannerAdapter reads it for
     * the page count and the pictures.
     */
    List<Map<String, Object>> bannerList = new ArrayList<>();
    List<Map<String, Object>> shopList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so the images, banner timing, grid listener and request are set up
        // only on the first call for this instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home5, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            sv1.setVisibility(View.GONE);
            // These images are fixed drawables and don't come from the response.
            ivBg.setImageResource(R.drawable.home4_bg1);
            ivAdd.setImageResource(R.drawable.banner90);
            ivForm1.setImageResource(R.drawable.add2);
            ivForm2.setImageResource(R.drawable.add_center);
            ivAdd1.setImageResource(R.drawable.banner_around);
            ivAdd2.setImageResource(R.drawable.shop_into);
            // Banner pages advance every 3000 ms, and each change animates over 500 ms.
            rpHome.setPlayDelay(3000);
            rpHome.setAnimationDurtion(500);
            gvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Looks up the clicked position in shopList, the list ShopAdapter renders.
                    startActivity(new Intent(mContext, ActivityShopHome.class)
                            .putExtra("shop_id", MapUtil.getInt(shopList.get(position), "shop_id")));
                }
            });
            getHome();
        }
        // Runs on every call, so unbinder always holds the latest binding for onDestroyView to
        // release.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void getHome() {
        try {
            // If the check throws, the trace is printed and the request still goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "home");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/homeApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    // Flag 1 carries data. Flags 0, -1 and -2 toast their code, and any other flag
                    // only closes the dialog.
                    switch (result.getFlag()) {
                        case 1:
                            sv1.setVisibility(View.VISIBLE);
                            Map<String, Object> data = result.getData();
                            // The list is cleared, then refilled with only the a_type 1 ads in
                            // order. For example, adList with types 1, 2, 1 gives two banner
                            // pages.
                            bannerList.clear();
                            for (Map<String, Object> ad : (List<Map<String, Object>>) data.get("adList")) {
                                if (MapUtil.getInt(ad, "a_type") == 1) {
                                    bannerList.add(ad);
                                }
                            }
                            // The adapter is set only after the list is complete, so the pager
                            // counts just the filtered pages.
                            rpHome.setAdapter(new BannerAdapter());
                            rpHome.setHintView(new ColorPointHintView(mContext, 0xffff0000, 0xffffffff));
                            // hotList feeds both the hot row and the ticker.
                            setHot((List<Map<String, Object>>) data.get("hotList"));
                            // Swapped before the adapter is set, so getCount, getView and the
                            // click listener all see the same list.
                            shopList = (List<Map<String, Object>>) data.get("shopList");
                            gvShops.setAdapter(new ShopAdapter());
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

                @Override
                public void onError(Throwable e) {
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

    /** The hot row and the ticker, both from hotList; a hot item opens its detail. */
    void setHot(List<Map<String, Object>> list) {
        // Both containers are emptied first, so a repeated call replaces the hot row and the
        // ticker instead of appending to them.
        ll1.removeAllViews();
        marqueeView.removeAllViews();
        for (Map<String, Object> map : list) {
            // Captured per item so each click listener opens its own product.
            final int p_id = MapUtil.getInt(map, "p_id");
            // Inflated against ll1 to get its layout params, but not attached; it is added once
            // filled in.
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_home0_hot_goods, ll1, false);
            ((TextView) item.findViewById(R.id.tv_title)).setText(MapUtil.getString(map, "p_name"));
            ((TextView) item.findViewById(R.id.tv_price)).setText(MapUtil.getFloat(map, "min_price") + "");
            ((TextView) item.findViewById(R.id.tv_amount)).setText(MapUtil.getInt(map, "sale") + "");
            Glide.with(mContext).load("https://shop.example/" + MapUtil.getString(map, "p_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) item.findViewById(R.id.iv_logo));
            // Only the ll_bg child takes the tap, not the whole item.
            item.findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });
            ll1.addView(item);
            TextView tv = new TextView(mContext);
            // One ticker line per hot item: p_name X with a sale of 12 reads 热卖：X 已售12件.
            tv.setText("热卖：" + MapUtil.getString(map, "p_name") + " 已售" + MapUtil.getInt(map, "sale") + "件");
            marqueeView.addView(tv);
        }
        // Flipping starts only after every line is added, showing one line every 3000 ms. An empty
        // hotList still starts it, with nothing to show.
        marqueeView.setFlipInterval(3000);
        marqueeView.startFlipping();
    }

    private class BannerAdapter extends StaticPagerAdapter {
        @Override
        public View getView(ViewGroup container, int position) {
            // Each page gets a new ImageView, cropped to fill the pager, which loads a_pic from
            // the same host as the API.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load("https://shop.example/" + MapUtil.getString(bannerList.get(position), "a_pic"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic1))
                    .into(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            // The same list getHome refills, so the page count equals the number of a_type 1 ads.
            return bannerList.size();
        }
    }

    class ShopAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Read when called, so it follows the last shopList stored.
            return shopList.size();
        }

        /**
         * Returns a fixed value; clicks look up shopList by position instead.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, and the name and logo set below overwrite what it showed
            // before.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home0_shops, parent, false);
            }
            Map<String, Object> map = shopList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(MapUtil.getString(map, "shop_name"));
            Glide.with(mContext).load("https://shop.example/" + MapUtil.getString(map, "shop_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) convertView.findViewById(R.id.iv_logo));
            return convertView;
        }
    }
}
