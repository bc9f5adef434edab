/*
 * Builds a home screen from one home request: a horizontal strip of category tabs, a tappable ad
 * image, a grid of shops and a grid of goods. onCreateView inflates and wires the view only once,
 * then calls getHome, whose success callback reveals the hidden scroll view and fills each section
 * from the response. The shop and goods adapters read the shopList and goodList fields when they
 * are called, and the grid click listeners index the same fields, so both lists must be replaced
 * before the adapters are set. Taps open ActivityShopHome with shop_id or ActivityGoodsDetail with
 * p_id.
 */
package com.eldaria.as_pdd.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home version 3 over the home cmd: a strip of the top categories, an ad, a shop grid and a goods
 * grid.
 */
public class FragmentHome3 extends Fragment {
    RelativeLayout rlTitle;
    LinearLayout lyTab;
    HorizontalScrollView lvTab;
    ImageView ivAdd;
    NoScrollGridView gvShop;
    NoScrollGridView gvGoods;
    ScrollView sv1;

    View view;
    Unbinder unbinder;
    Context mContext;
    /**
     * Both lists start empty and are replaced outright, not merged, by getHome's success branch.
     */
    List<Map<String, Object>> shopList = new ArrayList<>();
    List<Map<String, Object>> goodList = new ArrayList<>();
    /**
     * Tab views in display order; a view's position here is the index tabChange receives for it.
     */
    List<TextView> tabs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so inflation, listener setup and the request run
        // only on the first call for this instance. Later calls return the same view with its
        // loaded data.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home3, container, false);
            unbinder = ButterKnife.bind(this, view);
            // Stored once and used by every toast, intent, inflater and image load below,
            // including those in the network callbacks.
            mContext = getActivity();
            // Stays hidden until a response with flag 1 makes it visible, so empty sections don't
            // show while loading or after an error.
            sv1.setVisibility(View.GONE);
            ivAdd.setImageResource(R.drawable.banner90);
            gvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Looks up the clicked position in shopList, the list ShopAdapter renders, so
                    // the shop id matches the tapped cell.
                    startActivity(new Intent(mContext, ActivityShopHome.class)
                            .putExtra("shop_id", MapUtil.getInt(shopList.get(position), "shop_id")));
                }
            });
            gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Same lookup against goodList, which GoodsAdapter renders.
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class)
                            .putExtra("p_id", MapUtil.getInt(goodList.get(position), "p_id")));
                }
            });
            getHome();
        }
        // Runs on every call, including straight after the first bind, so unbinder always holds
        // the latest binding for onDestroyView to release.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void getHome() {
        // If the availability check itself throws, the trace is printed and the request still goes
        // ahead. Only a plain "not available" result stops it here.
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
        // Shown before posting; onSuccess and onError both stop it.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/homeApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    // Flag 1 carries data. Flags 0, -1 and -2 each show an error toast naming that
                    // code, and any other flag only closes the dialog.
                    switch (result.getFlag()) {
                        case 1:
                            sv1.setVisibility(View.VISIBLE);
                            Map<String, Object> data = result.getData();
                            // These casts are unchecked: typeList, adList, shopList and goodList
                            // are read as lists of string-keyed maps, and their entries are then
                            // read by key through MapUtil.
                            setTabs((List<Map<String, Object>>) data.get("typeList"));
                            setAd((List<Map<String, Object>>) data.get("adList"));
                            // The field is swapped before the new adapter is set, so getCount,
                            // getView and the click listener all read the fresh list.
                            shopList = (List<Map<String, Object>>) data.get("shopList");
                            gvShop.setAdapter(new ShopAdapter());
                            goodList = (List<Map<String, Object>>) data.get("goodList");
                            gvGoods.setAdapter(new GoodsAdapter());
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

    /** "全部" and the top categories; a tap only marks the tab. */
    void setTabs(List<Map<String, Object>> typeList) {
        // Clearing both the layout and the tabs list keeps tab indexes matched to views if this
        // method runs again.
        lyTab.removeAllViews();
        tabs.clear();
        List<String> names = new ArrayList<>();
        names.add("全部");
        // Only entries with ft_level 1 become tabs, in list order, after the fixed first tab. For
        // example, two level-1 entries and one level-2 entry give three tabs, indexes 0 to 2.
        for (Map<String, Object> type : typeList) {
            if (MapUtil.getInt(type, "ft_level") == 1) {
                names.add(MapUtil.getString(type, "ft_name"));
            }
        }
        for (int i = 0; i < names.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab's index.
            final int index = i;
            TextView tv = new TextView(mContext);
            tv.setText(names.get(i));
            tv.setPadding(30, 20, 30, 20);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabChange(index);
                }
            });
            tabs.add(tv);
            lyTab.addView(tv);
        }
        // Marks the first tab as selected once the strip is built.
        tabChange(0);
    }

    void tabChange(int index) {
        // Colours the tab at index with colorPrimary and every other tab with word_color. An index
        // outside the list leaves all tabs in word_color.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.colorPrimary : R.color.word_color));
        }
    }

    /** The first centre ad (a_type 2) that links a product opens it. */
    void setAd(List<Map<String, Object>> adList) {
        // Only the first ad with a_type 2 and a_link_type 2 gets a listener, and the method
        // returns right after. With no match, this method sets no click action. The image stays
        // the banner set in onCreateView either way.
        for (Map<String, Object> ad : adList) {
            if (MapUtil.getInt(ad, "a_type") == 2 && MapUtil.getInt(ad, "a_link_type") == 2) {
                final int p_id = MapUtil.getInt(ad, "a_link_id");
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                    }
                });
                return;
            }
        }
    }

    class ShopAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Read when called, so it follows whichever list getHome stored last.
            return shopList.size();
        }

        /**
         * getItem and getItemId return fixed values; click handling looks up the list by position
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, and each field set below overwrites what it showed
            // before.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home0_shops, parent, false);
            }
            Map<String, Object> map = shopList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(MapUtil.getString(map, "shop_name"));
            // The logo path is appended to the same host the API uses, and the placeholder shows
            // while the image loads.
            Glide.with(mContext).load("https://shop.example/" + MapUtil.getString(map, "shop_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) convertView.findViewById(R.id.iv_logo));
            return convertView;
        }
    }

    class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return goodList.size();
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
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home2_chao_goods, parent, false);
            }
            Map<String, Object> map = goodList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(MapUtil.getString(map, "p_name"));
            ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + MapUtil.getFloat(map, "min_price"));
            ((TextView) convertView.findViewById(R.id.tv_amount)).setText("已售" + MapUtil.getInt(map, "sale") + "件");
            Glide.with(mContext).load("https://shop.example/" + MapUtil.getString(map, "p_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) convertView.findViewById(R.id.iv_pic));
            return convertView;
        }
    }
}
