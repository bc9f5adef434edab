/*
 * Alternative member centre tab with avatar, nickname and level, a two-image banner, entry tiles
 * and a hot-goods list. onCreateView inflates the layout, calls ButterKnife.bind, points six tiles
 * at this fragment's onClick, and sets up the banner adapter and the hot-list tap handler.
 * onResume calls getMyInfo, which posts cmd=memberCenter, fills the header from data.map, replaces
 * hotList with data.hotList and attaches a new GoodsAdapter. onPause disposes an unfinished
 * request, and onClick picks the target screen by comparing the clicked view with the tile fields.
 */
package com.eldaria.as_pdd.my;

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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** "My" tab, third style: header, banner, sales tiles and the hot goods from memberCenter. */
public class FragmentMy2 extends Fragment implements View.OnClickListener {
    Context mContext;
    Unbinder unbinder;
    CircleImageView civHead;
    TextView tvName;
    TextView tvVip;
    RollPagerView roll;
    LinearLayout llService;
    LinearLayout llMyCode;
    LinearLayout llMyConsumption;
    LinearLayout llMyAccount;
    LinearLayout llMySaleNetwork;
    LinearLayout llMySaleGrade;
    LinearLayout llRewardSum;
    LinearLayout llPromotionOrder;
    ImageView ivCenter2;
    NoScrollListView list;
    /**
     * Replaced wholesale on each load. The adapter and tap handler read the field at call time, so
     * they use the latest list.
     */
    List<Map<String, Object>> hotList = new ArrayList<>();
    /**
     * Banner drawables in display order. The pager's page count is this array's length, two here.
     */
    int[] banners = {R.drawable.banner_around, R.drawable.banner90};
    /**
     * Set in onSubscribe and cancelled in onPause while still running.
     */
    Disposable infoDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_my2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only these six tiles get this listener. llService and llMySaleGrade are not in the
        // array.
        for (View v : new View[]{llMyCode, llMyConsumption, llMyAccount, llMySaleNetwork, llRewardSum, llPromotionOrder}) {
            v.setOnClickListener(this);
        }
        // A new ImageView is built for each position, filled from banners and cropped to fill the
        // page.
        roll.setAdapter(new StaticPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(banners[position]);
                return iv;
            }

            @Override
            public int getCount() {
                return banners.length;
            }
        });
        // The centre image reuses the first banner drawable.
        Glide.with(mContext).load(R.drawable.banner_around).into(ivCenter2);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes hotList, which the current adapter was built over.
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", MapUtil.getInt(hotList.get(position), "p_id")));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh request runs on every resume, after any earlier one was cancelled in onPause.
        getMyInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike FragmentMy1, the request is cancelled whenever the tab leaves the foreground. The
        // dialog is stopped here because the disposed callback will not stop it.
        if (infoDisposable != null && !infoDisposable.isDisposed()) {
            infoDisposable.dispose();
            LoadDialog.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity in a fixed order. Anything that matches none of the first
        // five falls through to ActivityPromotionOrder, which among the six listened tiles is only
        // llPromotionOrder.
        Class<?> to = v == llMyCode ? ActivityInvitation.class : v == llMyConsumption ? ActivityMyConsumption.class
                : v == llMyAccount ? ActivityAccount.class : v == llMySaleNetwork ? ActivityFans.class
                : v == llRewardSum ? ActivityProfit.class : ActivityPromotionOrder.class;
        startActivity(new Intent(mContext, to));
    }

    void getMyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "memberCenter");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        LoadDialog.start(mContext);
        PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                infoDisposable = d;
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> info) {
                LoadDialog.stop();
                // Flags other than 1 show the error text followed by the flag, and the header and
                // list stay as they were.
                if (info.getFlag() != 1) {
                    Mytoast.show(mContext, "网络错误" + info.getFlag());
                    return;
                }
                Map<String, Object> m = (Map<String, Object>) info.getData().get("map");
                // The avatar URL is used as given; no_icon shows until it loads.
                Glide.with(mContext).load(MapUtil.getString(m, "mem_icon"))
                        .apply(new RequestOptions().placeholder(R.drawable.no_icon)).into(civHead);
                tvName.setText(MapUtil.getString(m, "mem_nickname"));
                tvVip.setText(MapUtil.getString(m, "r_name"));
                // hotList is assigned before the new adapter is attached, so the adapter counts
                // the fresh list.
                hotList = (List<Map<String, Object>>) info.getData().get("hotList");
                list.setAdapter(new GoodsAdapter());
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
    }

    /**
     * Renders hotList rows with the item_like_goods layout. Unlike ActivityLikeGoods, price and
     * sales are shown as bare numbers with no symbol or label.
     */
    class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hotList.size();
        }

        @Override
        public Object getItem(int position) {
            return hotList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every field is set on each call so a recycled row shows the current item.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_like_goods, parent, false);
            }
            Map<String, Object> hot = hotList.get(position);
            Glide.with(mContext).load("https://pdd.example/" + MapUtil.getString(hot, "p_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) convertView.findViewById(R.id.iv_pic));
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(MapUtil.getString(hot, "p_name"));
            ((TextView) convertView.findViewById(R.id.tv_price)).setText(MapUtil.getFloat(hot, "min_price") + "");
            ((TextView) convertView.findViewById(R.id.tv_amount)).setText(MapUtil.getInt(hot, "sale") + "");
            return convertView;
        }
    }
}
