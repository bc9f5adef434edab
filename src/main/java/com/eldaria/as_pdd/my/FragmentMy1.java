/*
 * Member centre tab. Each time the fragment resumes, getMyInfo posts cmd=memberCenter for the
 * stored user id. It then fills the avatar, nickname, level name and three counters (followed
 * goods, followed shops and history) from data.map. The request's Disposable is kept so
 * onDestroyView can cancel an unfinished request and close the dialog before ButterKnife unbinds
 * the views the callback writes to. onViewClicked maps each entry row to the screen it opens,
 * passing a type extra to the order and coupon screens.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.as_pdd.order.ActivityOrder;
import com.eldaria.as_pdd.setting.ActivitySetting;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/** "My" tab, second style: the member's header and counters from memberCenter, and entry rows. */
public class FragmentMy1 extends Fragment {
    Context mContext;
    /**
     * Returned by bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_like_goods)
    TextView tvLikeGoods;
    @BindView(R.id.tv_like_shop)
    TextView tvLikeShop;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Set in onSubscribe. Each onResume overwrites it, so only the latest request can be
     * cancelled.
     */
    Disposable myInfoDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity, used for requests, toasts and Glide.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_my1, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on screens opened from here show up on
        // return.
        getMyInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposal happens only while the request is still running. The dialog is stopped here
        // because a disposed observer no longer receives onSuccess or onError, which would
        // otherwise stop it.
        if (myInfoDisposable != null && !myInfoDisposable.isDisposed()) {
            myInfoDisposable.dispose();
            LoadDialog.stop();
        }
        // Unbinding comes after the cancel, so no callback can reach the released views.
        unbinder.unbind();
    }

    @OnClick({R.id.tc_setting, R.id.ll_like_goods, R.id.ll_like_shop, R.id.ll_history, R.id.ml_order, R.id.ll_my_juan,
            R.id.ll_my_account, R.id.ll_my_point, R.id.ll_my_code, R.id.ll_promotion_order, R.id.ll_my_sale_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tc_setting:
                startActivity(new Intent(mContext, ActivitySetting.class));
                break;
            case R.id.ll_like_goods:
                startActivity(new Intent(mContext, ActivityLikeGoods.class));
                break;
            case R.id.ll_like_shop:
                startActivity(new Intent(mContext, ActivityLikeShop.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(mContext, ActivityBrowsingHistory.class));
                break;
            case R.id.ml_order:
                // The order screen gets type 0 and the coupon screen below gets type 2.
                startActivity(new Intent(mContext, ActivityOrder.class).putExtra("type", 0));
                break;
            case R.id.ll_my_juan:
                startActivity(new Intent(mContext, ActivityCoupon.class).putExtra("type", 2));
                break;
            case R.id.ll_my_account:
                startActivity(new Intent(mContext, ActivityAccount.class));
                break;
            case R.id.ll_my_point:
                startActivity(new Intent(mContext, ActivityIntegral.class));
                break;
            case R.id.ll_my_code:
                startActivity(new Intent(mContext, ActivityInvitation.class));
                break;
            case R.id.ll_promotion_order:
                startActivity(new Intent(mContext, ActivityPromotionOrder.class));
                break;
            case R.id.ll_my_sale_network:
                startActivity(new Intent(mContext, ActivityFans.class));
                break;
        }
    }

    void getMyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "memberCenter");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        LoadDialog.start(mContext);
        PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                myInfoDisposable = d;
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> info) {
                LoadDialog.stop();
                // Any flag other than 1 is shown appended to the error text; flag 0, for example,
                // shows the text followed by 0.
                if (info.getFlag() != 1) {
                    Mytoast.show(mContext, "网络错误" + info.getFlag());
                    return;
                }
                Map<String, Object> m = (Map<String, Object>) info.getData().get("map");
                // mem_icon is loaded as given, with no host prefix, unlike product images. no_icon
                // stays until the load finishes.
                Glide.with(mContext).load(MapUtil.getString(m, "mem_icon"))
                        .apply(new RequestOptions().placeholder(R.drawable.no_icon)).into(civHead);
                tvName.setText(MapUtil.getString(m, "mem_nickname"));
                tvVip.setText(MapUtil.getString(m, "r_name"));
                // Counts are converted to strings, because setText with an int would treat it as a
                // resource id.
                tvLikeGoods.setText(MapUtil.getInt(m, "pcount") + "");
                tvLikeShop.setText(MapUtil.getInt(m, "scount") + "");
                tvHistory.setText(MapUtil.getInt(m, "hcount") + "");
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
}
