/*
 * Shows a product list screen. onCreate sets the layout, registers the activity in the App's
 * activities list, binds views with ButterKnife and posts a productList request for the current
 * page. A flag-1 response on page 1 stores the returned list in productList. It fills ll1 with up
 * to six product cards and gives the grid a GoodsAdapter that reads that same list. Later pages
 * are appended to the list. Every response, success or error, first calls stop() to hide the
 * loading dialog and the swipe indicators. Tapping a card, a grid cell or the "all" rows opens
 * another screen, and card and cell taps pass the product's p_id.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityGoodListBrand extends Activity {

    Context mContext;
    /**
     * Page number sent with each request; the value 1 makes a response replace productList instead
     * of appending to it.
     */
    int page = 1;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_all2)
    LinearLayout llAll2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_brand);
        ((App)getApplication()).activities.add(this);
        mContext = this;
        // Must follow setContentView so the ids resolve. It fills the @BindView fields and routes
        // clicks from iv_back, ll_all and ll_all2 to onViewClicked.
        ButterKnife.bind(this);

        init();
    }

    void init() {
        getGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Making llTop focusable in touch mode is needed for these focus requests to succeed while
        // the user is touching the screen. They run on every resume, not just the first.
        llTop.setFocusable(true);
        llTop.setFocusableInTouchMode(true);
        llTop.requestFocus();
        llTop.requestFocusFromTouch();

    }

    /**
     * Clears ll1 and then adds, for each of the first six products, a blank spacer 10dp wide and
     * 100dp tall followed by an inflated card. Four products give eight children, and ten products
     * still give twelve. An empty list leaves ll1 empty.
     */
    void setHotGoodsInfo(List<Map<String, Object>> hotGoodsList) {

        ll1.removeAllViews();
        for (int i = 0; i < 6 && i < hotGoodsList.size(); i ++) {
            // Inflated with a null parent, so any layout params on the item layout's root are not
            // applied.
            View child = LayoutInflater.from(mContext).inflate(R.layout.item_home0_hot_goods, null);
            View view = new View(mContext);
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 100));
            view.setLayoutParams(vlp);
            LinearLayout ll_bg = child.findViewById(R.id.ll_bg);
            TextView tv_title = child.findViewById(R.id.tv_title);
            TextView tv_price = child.findViewById(R.id.tv_price);
            TextView tv_amount = child.findViewById(R.id.tv_amount);
            TextView tv_buy = child.findViewById(R.id.tv_buy);
            ImageView iv_logo = child.findViewById(R.id.iv_logo);

            ll1.addView(view);
            ll1.addView(child);

            Map<String, Object> goodsInfo = hotGoodsList.get(i);
            int id = MapUtil.getInt(goodsInfo, "p_id");
            String p_logo = MapUtil.getString(goodsInfo, "p_logo");
            String p_name = MapUtil.getString(goodsInfo, "p_name");
            float min_price = MapUtil.getFloat(goodsInfo, "min_price");
            int sale = MapUtil.getInt(goodsInfo, "sale");

            // The image URL is the fixed host plus p_logo. The no_pic drawable shows while the
            // image loads and stays if p_logo leads nowhere.
            Glide.with(mContext).load("https://shop.example/" + p_logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(iv_logo);

            // An empty or null name leaves whatever text the item layout already has.
            if (!TextUtils.isEmpty(p_name)) {
                tv_title.setText(p_name);
            }

            tv_amount.setText(sale + "");
            // Float concatenation prints through Float.toString, so 12.5 shows as "12.5" and 12 as
            // "12.0".
            tv_price.setText(min_price + "");


            // Each card's listener captures that iteration's id, so a card opens the detail screen
            // for its own product.
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", id));
                }
            });

        }
    }

    /**
     * Called from both onSuccess and onError. If one call throws, the calls after it are skipped
     * and the exception is only printed.
     */
    void stop() {
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {e.printStackTrace();}

    }

    /**
     * Null until a page-1 response with flag 0 or 1 sets it. GoodsAdapter reads this field
     * directly, so later appends go into the list the grid uses.
     */
    List<Map<String, Object>> productList;
    void getGoodsList() {
        try {
            // Returns before the loading dialog starts, so no stop() is needed on this path.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {e.printStackTrace();}

        // Form fields for the request. With page 1 it sends cmd=productList, type=0, page=1.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "productList");
        map.put("type", "0");
        map.put("page", page + "");

        // Shown before the post. Only the onSuccess and onError callbacks hide it, through stop().
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();

                    // -1 and -2 toast their own error codes. 0 means no rows: on page 1 it empties
                    // productList and toasts, and on later pages it shows an end-of-list toast. 1
                    // carries data. Any other flag does nothing beyond stop().
                    switch (result.getFlag()) {
                        case -1:
                            Mytoast.show(mContext,"网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext,"网络错误-2");
                            break;
                        case 0:
                            try {
                                // productList becomes empty here, but the grid's adapter is not
                                // set or replaced in this branch.
                                if (page == 1) {
                                    productList = new ArrayList<>();
                                    Mytoast.show(mContext,"暂无此类产品");
                                } else {
                                    Mytoast.show(mContext,"已经到底了");
                                }

                            } catch (Exception e) {e.printStackTrace();}
                            break;

                        case 1:
                            try {
                                Log.e("http", result.toString());

                                Map<String, Object> data = result.getData();
                                // Unchecked cast of data's list entry. If the entry has another
                                // shape, the ClassCastException or NullPointerException goes to
                                // the catch and is only printed.
                                List<Map<String, Object>> data2 = (List<Map<String, Object>>) data.get("list");
                                Log.e("data2", data2.toString());

                                // Page 1 replaces the list, rebuilds the cards from it and sets a
                                // new adapter. Other pages add the new rows to the existing list
                                // object.
                                if (page == 1) {
                                    productList = data2;
                                    setHotGoodsInfo(productList);
                                    gv.setAdapter(new GoodsAdapter());
                                } else {
                                    productList.addAll(data2);
                                }

                            } catch (Exception e) {e.printStackTrace();}
                            break;
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Covers transport failures: it hides the indicators and shows a generic
                    // network-error toast.
                    stop();
                    Mytoast.show(mContext,"网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {

                }
            });

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * The back icon closes the screen. Either "all" row opens ActivityGoodList with a fixed title
     * extra.
     */
    @OnClick({R.id.iv_back, R.id.ll_all, R.id.ll_all2})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_all:
            case R.id.ll_all2:
                startActivity(new Intent(mContext, ActivityGoodList.class).putExtra("title","人气产品"));
                break;
        }
    }


    /**
     * Backs the grid with productList. Its count is the list's current size, and getItem and
     * getItemId return fixed placeholders that callers cannot use.
     */
    class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return productList.size();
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
            // A new cell is inflated against the grid without attaching and keeps its Holder in
            // the tag. A recycled cell reuses the Holder from its tag, so the views are looked up
            // only once per cell.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_home2_chao_goods, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }

            ViewGroup.LayoutParams llp = holder.ivPic.getLayoutParams();
            // Makes the image square with side (screen width − 45dp) / 2 in integer pixels. With a
            // 1080px screen and dp2px giving 135 for 45dp, that is 945 / 2 = 472px.
            llp.height = llp.width = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 45)) / 2;
            holder.ivPic.setLayoutParams(llp);

            Map<String, Object> goods = productList.get(position);
            String p_name = MapUtil.getString(goods, "p_name");
            int id = MapUtil.getInt(goods, "p_id");
            String logo = MapUtil.getString(goods, "p_logo");
            int sale = MapUtil.getInt(goods, "sale");
            double price = MapUtil.getDouble(goods, "min_price");

            holder.tvTitle.setText(p_name);
            holder.tvAmount.setText(sale + "");
            // The double prints through Double.toString, so 19.9 shows "19.9" and 20 shows "20.0".
            holder.tvPrice.setText(price + "");
            // Set again on every bind, so a recycled cell opens the product now in that position,
            // not the product it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", id));
                }
            });

            Glide.with(mContext).load("https://shop.example/" + logo)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);

            return convertView;
        }

        /**
         * Cached views of one grid cell. The four annotated fields are filled by ButterKnife when
         * the Holder is constructed.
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

            Holder(View view) {
                // The Unbinder returned here is not kept, so these bindings are never cleared.
                ButterKnife.bind(this, view);
            }
        }

    }
}
