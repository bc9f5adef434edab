/*
 * Shows the member's profile page. The layout is inflated once and kept, its views are bound by
 * annotation, and every resume loads the centre banner and asks the server for member-center data.
 * A successful reply fills the header texts and counters through setMyInfo, then replaces the
 * hot-goods list that the inner grid adapter reads for each cell. A loading dialog covers the
 * request and is stopped in both the error and success callbacks. One click handler starts the
 * screen that matches each menu row. The binder made in onCreateView is released in onDestroyView.
 */
package com.eldaria.as_pdd.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.eldaria.as_pdd.order.ActivityOrderReturn;
import com.eldaria.as_pdd.setting.ActivitySetting;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMy0 extends Fragment {

    Context mContext;
    /**
     * The layout is kept after the fragment's view is destroyed, so a returning fragment gets the
     * same inflated layout back instead of a new one.
     */
    View view;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    /**
     * This holds the binder from the latest bind call, which onDestroyView releases.
     */
    Unbinder unbinder;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_command_name)
    TextView tvCommandName;
    @BindView(R.id.tc_setting)
    TextView tcSetting;
    @BindView(R.id.ll_my_juan)
    LinearLayout llMyJuan;
    @BindView(R.id.ll_no_delivery)
    LinearLayout llNoDelivery;
    @BindView(R.id.ll_no_evaluate)
    LinearLayout llNoEvaluate;
    @BindView(R.id.ll_no_save)
    LinearLayout llNoSave;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_no_pay)
    LinearLayout llNoPay;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.ll_my_sale_grade)
    LinearLayout llMySaleGrade;
    @BindView(R.id.ll_reward_sum)
    LinearLayout llRewardSum;
    @BindView(R.id.ll_my_account)
    LinearLayout llMyAccount;
    @BindView(R.id.ll_my_consumption)
    LinearLayout llMyConsumption;
    @BindView(R.id.ll_my_point)
    LinearLayout llMyPoint;
    @BindView(R.id.ll_like_goods)
    LinearLayout llLikeGoods;
    @BindView(R.id.ll_like_shop)
    LinearLayout llLikeShop;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_customer_info)
    LinearLayout llCustomerInfo;
    @BindView(R.id.ll_my_code)
    LinearLayout llMyCode;
    @BindView(R.id.ll_my_sale_network)
    LinearLayout llMySaleNetwork;
    @BindView(R.id.ml_order)
    MyLine mlOrder;
    @BindView(R.id.tv_like_goods)
    TextView tvLikeGoods;
    @BindView(R.id.tv_like_shop)
    TextView tvLikeShop;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * These are the hot-goods rows from the last successful reply. The adapter reads its size and
     * entries, so it is set before the adapter is created and is replaced by an empty list when
     * the reply has none.
     */
    List<Map<String,Object>> hotList;
    @BindView(R.id.fl_vip)
    FrameLayout flVip;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    /**
     * A new adapter is created on each successful reply, so the grid always reflects the list that
     * was just received.
     */
    GoodsAdapter goodsAdapter;
    @BindView(R.id.ll_promotion_order)
    LinearLayout llPromotionOrder;
    @BindView(R.id.ll_shop_apply)
    LinearLayout llShopApply;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The host activity serves as the context for Glide, toasts, intents and the loading
        // dialog throughout this fragment.
        mContext = getActivity();
        // The layout is inflated only on the first call; later calls reuse the retained view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my0, container, false);
            unbinder = ButterKnife.bind(this, view);
        }
        // Binding on every call restores the view fields that onDestroyView's unbind cleared,
        // because the retained view comes back without being inflated again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume, so coming back from any screen opened by the click handler
        // fetches the profile and counters again.
        init();
    }

    void init() {
        // The banner is a local drawable, with a placeholder shown until Glide has loaded it.
        Glide.with(mContext)
                .load(R.drawable.banner_around)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.add_center))
                .into(ivCenter);

        getMyInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the fields bound in onCreateView; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick({R.id.fl_vip,R.id.ml_order, R.id.ll_no_pay,R.id.ll_customer_info,R.id.ll_reward_sum,R.id.ll_my_code,
            R.id.ll_my_account,R.id.ll_my_consumption,R.id.ll_my_point,R.id.ll_my_juan,R.id.ll_no_delivery,
            R.id.ll_no_evaluate,R.id.ll_no_save,R.id.ll_refund,R.id.ll_like_goods,R.id.ll_like_shop,
            R.id.ll_history,R.id.tc_setting,R.id.ll_shop_apply,R.id.ll_promotion_order,R.id.ll_my_sale_network})
    public void onViewClicked(View view) {
        // Rows for order states open the same order screen with a type extra of 0, 1, 2, 3 or 7
        // depending on the row. The coupon row passes type 2. The customer-info row matches but
        // starts nothing.
        switch (view.getId()) {
            case R.id.ml_order:
                startActivity(new Intent(mContext, ActivityOrder.class).putExtra("type",0));
                break;
            case R.id.fl_vip:
                startActivity(new Intent(mContext, ActivityMemberCenter.class));
                break;
            case R.id.ll_no_pay:
                startActivity(new Intent(mContext, ActivityOrder.class).putExtra("type",1));
                break;
            case R.id.ll_shop_apply:
                startActivity(new Intent(mContext, ActivityIdentity.class));
                break;
            case R.id.ll_no_delivery:
                startActivity(new Intent(mContext, ActivityOrder.class).putExtra("type",2));
                break;
            case R.id.ll_no_evaluate:
                startActivity(new Intent(mContext, ActivityOrder.class).putExtra("type",7));
                break;
            case R.id.ll_no_save:
                startActivity(new Intent(mContext, ActivityOrder.class).putExtra("type",3));
                break;
            case R.id.ll_refund:
                startActivity(new Intent(mContext, ActivityOrderReturn.class));
                break;
            case R.id.ll_reward_sum:
                startActivity(new Intent(mContext, ActivityProfit.class));
                break;
            case R.id.ll_my_juan:
                startActivity(new Intent(mContext, ActivityCoupon.class).putExtra("type",2));
                break;
            case R.id.ll_my_code:
                startActivity(new Intent(mContext, ActivityInvitation.class));
                break;
            case R.id.ll_like_goods:
                startActivity(new Intent(mContext, ActivityLikeGoods.class));
                break;
            case R.id.ll_like_shop:
                startActivity(new Intent(mContext, ActivityLikeShop.class));
                break;
            case R.id.ll_my_account:
                startActivity(new Intent(mContext, ActivityAccount.class));
                break;
            case R.id.ll_my_consumption:
                startActivity(new Intent(mContext, ActivityMyConsumption.class));
                break;
            case R.id.ll_my_point:
                startActivity(new Intent(mContext, ActivityIntegral.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(mContext, ActivityBrowsingHistory.class));
                break;
            case R.id.ll_customer_info:
                break;
            case R.id.tc_setting:
                startActivity(new Intent(mContext,ActivitySetting.class));
                break;
            case R.id.ll_promotion_order:
                startActivity(new Intent(mContext, ActivityPromotionOrder.class));
                break;
            case R.id.ll_my_sale_network:
                startActivity(new Intent(mContext, ActivityFans.class));
                break;
        }
    }


    //获取我的信息
    void getMyInfo() {
        try {
            // With no network a toast is shown and no request is sent. If the check itself throws,
            // the exception is printed and the request still goes ahead.
            if (NetWorkStatus.isNetworkAvailable(mContext) == false) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request sends the command name and the stored user id converted to a string.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "memberCenter");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        // The dialog is opened before posting and closed by onError or onSuccess, whichever
        // callback arrives.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String,Object>>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {

                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onSuccess(HttpResult<Map<String,Object>> info) {

                    LoadDialog.stop();
                    // Flags 0, -1 and -2 each show an error toast that includes the flag. Flag 1
                    // fills the page. Any other flag only closes the dialog.
                    switch (info.getFlag()) {
                        case 0: {
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        }
                        case -1: {
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        }
                        case -2: {
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        }
                        case 1: {
                            try {
                                Log.e("http", info.toString());
                                // The reply data holds the profile fields under "map" and the
                                // hot-goods rows under "hotList".
                                Map<String,Object> map = (Map<String,Object>) info.getData().get("map");
                                List<Map<String,Object>> newHotList = (List<Map<String,Object>>) info.getData().get("hotList");
                                // A missing hotList becomes an empty list, so getCount returns 0
                                // instead of failing.
                                hotList = newHotList != null ? newHotList : new ArrayList<Map<String,Object>>();
                                setMyInfo(map);
                                goodsAdapter = new GoodsAdapter();
                                gv.setAdapter(goodsAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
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

    void setMyInfo(Map<String,Object> map){
        // All fields are read through MapUtil by their server key names.
        String icon = MapUtil.getString(map,"mem_icon");
        String name = MapUtil.getString(map,"mem_nickname");
        String vipName = MapUtil.getString(map,"r_name");
        String commandName = MapUtil.getString(map,"f_name");
        MapUtil.getInt(map,"shopId");
        MapUtil.getInt(map,"shop_state");
        int likeGoods = MapUtil.getInt(map,"pcount");
        int likeShop = MapUtil.getInt(map,"scount");
        int browsingHistory = MapUtil.getInt(map,"hcount");

        Glide.with(mContext)
                .load(icon)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.no_icon))
                .into(civHead);
        // An empty name keeps the text already in the view, while the VIP name is always written
        // as received.
        if (TextUtils.isEmpty(name) == false) {
            tvName.setText(name);
        }
        tvVip.setText(vipName);
        if(TextUtils.isEmpty(commandName) == false){
            tvCommandName.setText(commandName);
        }
        else{
            // When there is no command name, the Chinese word for "none" is shown.
            tvCommandName.setText("无");
        }

        // Counts are written as decimal text; for example, a pcount of 12 shows "12".
        tvLikeGoods.setText(likeGoods + "");
        tvLikeShop.setText(likeShop + "");
        tvHistory.setText(browsingHistory + "");
    }


    //显示热销商品的 Adapter
    public class GoodsAdapter extends BaseAdapter {

        /**
         * The row count follows hotList, which getMyInfo sets before it creates this adapter.
         */
        @Override
        public int getCount() {
            return hotList.size();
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
            // A holder is created only for a newly inflated cell and is stored in the view tag.
            // Recycled cells take their holder from that tag, so no views are looked up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_goods, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }
            // Each cell reads the logo path, name, minimum price and sale count of its row.
            Map<String,Object> hot = hotList.get(position);
            MapUtil.getInt(hot,"p_id");
            String logo = MapUtil.getString(hot,"p_logo");
            String title = MapUtil.getString(hot,"p_name");
            float price = MapUtil.getFloat(hot,"min_price");
            int amount = MapUtil.getInt(hot,"sale");
            // The logo is a relative path appended to the server base address, so a path like
            // "img/a.png" is loaded from under that base.
            Glide.with(mContext)
                    .load("https://pdd.example/"+logo)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            holder.tvAmount.setText(amount+"");
            // The price is converted with float-to-string rules, so 9.9 shows "9.9" and 10 shows
            // "10.0".
            holder.tvPrice.setText(price+"");
            holder.tvTitle.setText(title);

            return convertView;
        }

        /**
         * The holder keeps one cell's four views, filled by the generated binding class; its
         * binder is never kept or released here.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_amount)
            TextView tvAmount;

            Holder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
