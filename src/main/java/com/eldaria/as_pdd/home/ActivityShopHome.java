/*
 * Shows one shop: a header with logo, name, fan count and favorite state, a horizontal strip of
 * hot goods, and a full goods list. onCreate binds views and calls init, which reads shop_id from
 * the Intent and calls getInfo. getInfo posts a shopDetail request; on flag 1 it fills the header
 * through setShopInfo and setCollection, the strip through setHotGoodsInfo, and the list through
 * GoodsAdapter. Tapping the favorite area calls doCollection, which posts focusShop and then
 * reloads everything through getInfo. Each request's Disposable is added to disposables, which
 * onDestroy disposes.
 */
package com.eldaria.as_pdd.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityShopHome extends Activity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.lv)
    NoScrollListView lv;
    @BindView(R.id.sv1)
    ScrollView sv1;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    /**
     * Set to this in onCreate before init runs. Every Glide call, toast, inflate and Intent in
     * this class uses it.
     */
    Context mContext;
    /**
     * Rows from the response's "list" entry, replaced by an empty list when that entry is absent.
     * It stays null until the first successful load, and the list's click listener indexes it by
     * position.
     */
    List<Map<String, Object>> mList;
    GoodsAdapter goodsAdapter;
    /**
     * Read from the Intent extra, with 0 when the extra is absent. Both requests send it as
     * shop_id.
     */
    int shop_id;
    /** 1收藏,0不收藏 */
    int isFocus;
    /**
     * Filled from shop_phone by setShopInfo and used as the number for the dial Intent.
     */
    String phone;
    /**
     * Collects the Disposable of every request; onDestroy disposes them together.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        // Binding must happen after setContentView and before init, because init uses sv1, lv and
        // ivBg at once.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    void init() {
        // The content stays hidden until a response with flag 1 makes it visible.
        sv1.setVisibility(View.GONE);
        shop_id = getIntent().getIntExtra("shop_id", 0);
        getInfo();
        // position indexes mList directly, which matches the adapter because the adapter is built
        // from that same list in getInfo.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int p_id = MapUtil.getInt(mList.get(position), "p_id");
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
            }
        });
        // The background takes the full screen width at a 960:640 ratio. Example: a width of 1080
        // gives (1080 / 960) * 640 = 720. The value is computed in double and then truncated to
        // int.
        int width = MyWindowUtil.getWidth(mContext);
        double deta = (double) width;
        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        layoutParams.height = (int) ((deta / 960D) * 640D);
        layoutParams.width = width;
        ivBg.setLayoutParams(layoutParams);
        Glide.with(mContext).load(R.drawable.home4_bg1).into(ivBg);
    }

    void getInfo() {
        // With no network the method shows a toast and sends nothing. If the check itself throws,
        // the exception is only printed and the request still goes out.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", "" + shop_id);
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("cmd", "shopDetail");
        // The dialog is stopped in onSuccess, onError and onComplete, so each way the request can
        // end closes it.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://api.mall.example/", "api/shopApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();
                    Log.e("data1", data.toString());
                    // -1 and -2 are network errors, 0 means no record, and 1 is success. Any other
                    // flag only dismisses the dialog.
                    switch (data.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "未查询到相关记录");
                            break;
                        case 1: {
                            Log.e("data2", data.toString());
                            try {
                                Log.e("data2", data.toString());
                                sv1.setVisibility(View.VISIBLE);
                                // These casts are unchecked. Any exception while casting or
                                // filling views is printed and ignored, and sv1 stays visible with
                                // whatever was filled before the failure.
                                Map<String, Object> map = (Map<String, Object>) data.getData().get("map");
                                mList = (List<Map<String, Object>>) data.getData().get("list");
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                List<Map<String, Object>> hotList = (List<Map<String, Object>>) data.getData().get("hotList");
                                setShopInfo(map);
                                // The strip section is shown whenever hotList is present, even if
                                // it is empty.
                                if (hotList != null) {
                                    setHotGoodsInfo(hotList);
                                    llBuy.setVisibility(View.VISIBLE);
                                } else {
                                    llBuy.setVisibility(View.GONE);
                                }
                                // A new adapter is built on every successful load, including the
                                // reload that doCollection triggers.
                                goodsAdapter = new GoodsAdapter(mList);
                                lv.setAdapter(goodsAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The logo value is treated as a relative path and appended to the same base address the
     * requests use.
     */
    void setShopInfo(Map<String, Object> map) {
        String logo = MapUtil.getString(map, "shop_logo");
        String name = MapUtil.getString(map, "shop_name");
        String fans = MapUtil.getString(map, "fans");
        phone = MapUtil.getString(map, "shop_phone");
        isFocus = MapUtil.getInt(map, "ifFocus");
        // isFocus is set before this call, so the icon and label reflect the value from the
        // server.
        setCollection();
        Glide.with(mContext).load("https://api.mall.example/" + logo).into(ivLogo);
        tvFans.setText("粉丝：" + fans);
        tvName.setText(name);
    }

    /**
     * Only the value 1 shows the favorited state; any other value shows the unfavorited one.
     */
    void setCollection() {
        if (isFocus == 1) {
            Glide.with(mContext).load(R.drawable.collection).into(ivCollection);
            tvCollection.setText("已收藏");
        } else {
            Glide.with(mContext).load(R.drawable.collection_no).into(ivCollection);
            tvCollection.setText("收藏");
        }
    }

    void setHotGoodsInfo(List<Map<String, Object>> lists) {
        // Clearing first stops repeated loads from stacking duplicate items in the strip.
        ll1.removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            // 创建条目布局及其前面的间隔
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_buy, null);
            // Each item is preceded by a 10dp by 150dp spacer, so n hot goods add 2n children to
            // ll1.
            View cus_view = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 150));
            cus_view.setLayoutParams(layoutParams);
            ImageView iv_pic = view.findViewById(R.id.iv_pic);
            LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_price = view.findViewById(R.id.tv_price);
            // 将间隔与条目加入父布局
            ll1.addView(cus_view);
            ll1.addView(view);
            Map<String, Object> map = lists.get(i);
            // p_id is effectively final, so each item's click listener captures its own product
            // id.
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            // The strip shows this float price as plain digits, while the list shows a double with
            // a "¥" prefix.
            float max_price = MapUtil.getFloat(map, "max_price");
            Glide.with(mContext).load("https://api.mall.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(iv_pic);
            // When the name is empty, the title keeps the text from the item layout.
            if (!TextUtils.isEmpty(p_name)) {
                tv_title.setText(p_name);
            }
            tv_price.setText("" + max_price);
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
                }
            });
        }
    }


    /**
     * A non-static inner class, so rows use the activity's mContext. Clicks read mList directly
     * and do not go through getItem or getItemId.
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
            // A holder is created only when a row view is freshly inflated, and it is stored in
            // the view's tag. Recycled views reuse it instead of looking up their children again.
            Holder myholder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods, viewGroup, false);
                myholder = new Holder(view);
                view.setTag(myholder);
            } else {
                myholder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            double max_price = MapUtil.getDouble(map, "max_price");
            int sale = MapUtil.getInt(map, "sale");
            // The placeholder drawable shows while the image loads.
            Glide.with(mContext).load("https://api.mall.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(myholder.ivPic);
            myholder.tvTitle.setText(p_name);
            myholder.tvPrice.setText("¥" + max_price);
            myholder.tvSale.setText("已有" + sale + "人购买");

            return view;
        }

        /**
         * ButterKnife.bind(this, view) fills these fields through
         * ActivityShopHome$GoodsAdapter$Holder_ViewBinding.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_sale)
            TextView tvSale;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Uses the same network check, dialog handling and flag codes as getInfo, but sends the
     * focusShop command.
     */
    void doCollection() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", "" + shop_id);
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("cmd", "focusShop");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://api.mall.example/", "api/shopApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();
                    Log.e("data1", data.toString());
                    switch (data.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            Mytoast.show(mContext, "未查询到相关记录");
                            break;
                        case 1: {
                            Log.e("data2", data.toString());
                            try {
                                Log.e("data2", data.toString());
                                // The local flip is not drawn, because setCollection is not called
                                // here. The screen changes only when getInfo's reload succeeds,
                                // and that reload sets isFocus again from ifFocus.
                                isFocus = isFocus > 0 ? 0 : 1;
                                // This starts a second dialog and request while the current
                                // callback is still finishing.
                                getInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * ActivityShopHome_ViewBinding attaches this handler to the three ids and dispatches by view
     * id. ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    @OnClick({R.id.iv_back, R.id.ll_collection, R.id.ll_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_collection:
                doCollection();
                break;
            case R.id.ll_service:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
        }
    }
}
