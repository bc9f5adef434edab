/*
 * Shows a product list screen. onCreate inflates the layout, registers the activity in the App's
 * activities list, binds views and calls init. init builds four fixed buyer entries for the
 * scrolling marquee and then calls getList. getList reads a JSON product list from shared
 * preferences and parses it into maps held in list, which both adapters share: the top list shows
 * at most the first three entries and the full list shows all of them. Tapping a row in either
 * list opens the goods detail screen with that row's p_id, and getList also scales the banner
 * image to the screen width.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.pattonutil1_0.util.GlideCircleTransform;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityKanJia extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;

    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.ll_new1)
    LinearLayout llNew1;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_sale1)
    TextView tvSale1;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_new2)
    LinearLayout llNew2;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_sale2)
    TextView tvSale2;
    @BindView(R.id.ll_new3)
    LinearLayout llNew3;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_sale3)
    TextView tvSale3;

    @BindView(R.id.lv_top)
    NoScrollListView lvTop;
    @BindView(R.id.lv_all)
    NoScrollListView lvAll;
    @BindView(R.id.xmv_1)
    XMarqueeView xmv1;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * The activity itself, assigned in onCreate before init so the adapters and Glide calls made
     * from getList have a context.
     */
    Context mContext;

    TopGoodsAdapter topGoodsAdapter;
    AllGoodsAdapter allGoodsAdapter;

    /**
     * Products parsed in getList; both adapters and both row click listeners read it directly, so
     * any position in either list indexes into this one list.
     */
    List<Map<String, Object>> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanjia);
        ((App) getApplication()).activities.add(this);
        // Must follow setContentView, because binding looks up views in the content just set; init
        // relies on these bound fields.
        ButterKnife.bind(this);

        mContext = this;
        init();
    }

    /**
     * Marquee entries, each a map with mem_icon, mem_nickname, p_title and p_content, which
     * MarqueeViewAdapter reads by exactly these keys.
     */
    List<Map<String, Object>> buyList;

    void init() {
        //准备要轮播的数据
        Map<String, Object> map = new HashMap();
        map.put("mem_icon", "https://avatar.example/u1/132");
        map.put("mem_nickname", "买家甲");
        map.put("p_title", "冬季男士外套");
        map.put("p_content", "加绒加厚");
        // Each later block assigns a fresh HashMap to map before filling it, so the four entries
        // never share one map instance.
        buyList = new ArrayList<>();
        buyList.add(map);

        map = new HashMap();
        map.put("mem_icon", "https://avatar.example/u2/132");
        map.put("mem_nickname", "买家乙");
        map.put("p_title", "女士外套");
        map.put("p_content", "长款过膝");
        buyList.add(map);

        map = new HashMap();
        map.put("mem_icon", "https://avatar.example/u3/132");
        map.put("mem_nickname", "买家丙");
        map.put("p_title", "羊毛大衣");
        map.put("p_content", "赫本风");
        buyList.add(map);

        map = new HashMap();
        map.put("mem_icon", "https://avatar.example/u4/132");
        map.put("mem_nickname", "买家丁");
        map.put("p_title", "鸭绒外套");
        map.put("p_content", "过膝面包服");
        buyList.add(map);

        // Must come after buyList is filled, because getList hands buyList to the marquee adapter.
        getList();

    }

    void getList() {
        //准备要展示的商品列表
        String json = (String) SPUtils.get(mContext, "hotGoodsList", "");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<Map<String, Object>> type for
        // Gson; JSON numbers then arrive in these maps as Double values.
        Type type = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        List<Map<String, Object>> topList = gson.fromJson(json, type);
        // Gson returns null for an empty string, which is what an unset preference yields through
        // the default above; the fallback keeps getCount from throwing on a null list.
        list = topList != null ? topList : new ArrayList<Map<String, Object>>();
        topGoodsAdapter = new TopGoodsAdapter();
        lvTop.setAdapter(topGoodsAdapter);
        lvTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The top list shows the first three entries of list in order, so its position
                // maps straight to the same entry.
                Map map = list.get(position);
                int p_id = MapUtil.getInt(map, "p_id");
                ActivityKanJia.this.startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
            }
        });
        allGoodsAdapter = new AllGoodsAdapter();
        lvAll.setAdapter(allGoodsAdapter);

        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The full list shows every entry of list in order, so position again indexes list
                // directly.
                Map map = list.get(position);
                int p_id = MapUtil.getInt(map, "p_id");
                ActivityKanJia.this.startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", p_id));
            }
        });


        MarqueeViewAdapter adapter = new MarqueeViewAdapter(buyList, mContext);
        xmv1.setAdapter(adapter);


        int width = MyWindowUtil.getWidth(mContext);
        // Keeps the banner at a 375:150 ratio: on a 1080-pixel-wide screen, 1080 / 375 * 150 = 432
        // pixels tall. Dividing in double avoids truncating the intermediate 1080 / 375 to 2,
        // which would give 300.
        double height = (double) width / 375 * 150;
        ViewGroup.LayoutParams layoutParams = ivAdd.getLayoutParams();
        layoutParams.height = (int) height;
        layoutParams.width = width;
        ivAdd.setLayoutParams(layoutParams);
        Glide.with(mContext).load(R.drawable.add2).into(ivAdd);

    }

    /**
     * Renders every entry of list with the item_kanjia row layout; getItem and getItemId return
     * fixed values, so clicks are resolved through list by position.
     */
    public class AllGoodsAdapter extends BaseAdapter {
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
            // A row is inflated only when the ListView offers no recycled view; the Holder is
            // stored as the tag so a recycled row reuses its bound views without new lookups.
            if (convertView == null) {
                // Passing parent with attachToRoot false applies layout params from the parent
                // without adding the row, which the ListView does itself.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kanjia, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");
            // The image URL is a fixed host prefix plus p_logo, with no_pic shown while loading;
            // loading into a recycled ImageView replaces Glide's earlier request for that view.
            Glide.with(mContext).load("https://shop.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            // Appending an empty string turns the int into text; a bare int passed to setText
            // would be taken as a string resource id.
            holder.tvSale.setText(sale + "");
            holder.tvTitle.setText(p_name);
            return convertView;
        }

        /**
         * Holds one row's three views, filled by ButterKnife.bind from the row view given to the
         * constructor.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_sale)
            TextView tvSale;

            public Holder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    public class TopGoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Caps the count at three: with 5 entries it returns 3, with 2 it returns 2, and with
            // none it returns 0.
            return list.size() <= 3 ? list.size() : 3;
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
                // Uses the same row layout and binding as AllGoodsAdapter, so the top list differs
                // only in how many entries it shows.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kanjia, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
            int p_id = MapUtil.getInt(map, "p_id");
            String p_logo = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            float min_price = MapUtil.getFloat(map, "min_price");
            int sale = MapUtil.getInt(map, "sale");
            Glide.with(mContext).load("https://shop.example/" + p_logo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            holder.tvSale.setText(sale + "");
            holder.tvTitle.setText(p_name);
            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_sale)
            TextView tvSale;

            public Holder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    /**
     * One handler for the back button and the four ll_new containers, dispatched by the clicked
     * view's id.
     */
    @OnClick({R.id.iv_back, R.id.ll_new1, R.id.ll_new, R.id.ll_new2, R.id.ll_new3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.ll_new1:
                break;
            case R.id.ll_new:
                break;
            case R.id.ll_new2:
                break;
            case R.id.ll_new3:
                break;
        }
    }

    /**
     * 实现自己的广告Adapter
     */
    public class MarqueeViewAdapter extends XMarqueeViewAdapter<Map<String, Object>> {
        /**
         * Context for Glide and Toast, taken from the constructor argument rather than the outer
         * activity's field.
         */
        private Context mContext;

        public MarqueeViewAdapter(List<Map<String, Object>> datas, Context context) {
            super(datas);
            mContext = context;
        }

        @Override
        public View onCreateView(XMarqueeView parent) {
            // Inflated with a null parent, so no parent supplies layout params for the root of
            // item_kanjia_buy.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kanjia_buy, null);
        }

        @Override
        public void onBindView(View parent, View view, final int position) {
            TextView text = (TextView) view.findViewById(R.id.tv_title);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_pic);
            // mDatas is the list given to the superclass constructor, buyList here, and position
            // indexes into it.
            final String iconUrl = (String) mDatas.get(position).get("mem_icon");
            // Joins nickname, the fixed text 0元拿了, the title in 【】 and the content; for example,
            // nickname A, title T and content C become A0元拿了【T】C.
            text.setText("" + mDatas.get(position).get("mem_nickname") + "0元拿了【" + mDatas.get(position).get("p_title") + "】" + mDatas.get(position).get("p_content"));
            // The avatar is cropped to a circle by GlideCircleTransform, with no_icon shown until
            // it loads.
            Glide.with(mContext).load(iconUrl).apply(new RequestOptions().placeholder(R.drawable.no_icon).transform(new GlideCircleTransform(mContext))).into(icon);
            // position is final so this listener can capture it; tapping an entry shows a short
            // toast with its position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "position" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
