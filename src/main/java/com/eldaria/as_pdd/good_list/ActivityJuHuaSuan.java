/*
 * Shows a paged list of discounted products under two tabs, loaded from a remote endpoint and
 * drawn by an inner list adapter. Pull-to-refresh and load-more listeners set page and call
 * getList, which posts the command, page and tab. A reply for page 1 replaces the list, and a
 * reply for a later page is appended to it. The fields list, page, tab and requestSeq are shared
 * by the request callbacks and the adapter, and the adapter reads tab to choose which button each
 * row shows. Views must be bound before refresh runs, and onResume reloads page 1 each time the
 * screen returns.
 */
package com.eldaria.as_pdd.good_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityJuHuaSuan extends Activity {
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;

    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.v_line_out)
    View vLineOut;
    @BindView(R.id.ll_tab_out)
    LinearLayout llTabOut;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.v_line_in)
    View vLineIn;
    @BindView(R.id.ll_tab_in)
    LinearLayout llTabIn;


    Context mContext;

    /**
     * Backing rows for the adapter; null until the first reply arrives, and the adapter is created
     * only after this has been assigned.
     */
    List<Map<String, Object>> list;
    SpikeAdapter spikeAdapter;
    /**
     * Page sent with the next request; load-more raises it before requesting, and a failed network
     * check or an error on a later page rolls it back by one.
     */
    int page=1;
    /**
     * Raised by every getList call; each callback compares its captured value against this to drop
     * replies from requests that have been superseded.
     */
    int requestSeq;
    int tab = 1;//1正在抢购 2即将开始
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_juhuasuan);
        // Binding must come before refresh(), which touches swipeToLoad.
        ButterKnife.bind(this);
        // Only installs the swipe listeners; the first load comes from onResume through init.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    void init(){
        llTop.setFocusable(true);
        llTop.setFocusableInTouchMode(true);
        llTop.requestFocus();
        llTop.requestFocusFromTouch();
        page = 1;
        // Reloads page 1 on each resume, so returning from the detail screen drops any later pages
        // that were loaded.
        getList();
        // position indexes list directly; the row's map is passed to the detail screen as JSON
        // under spec, along with its p_id.
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = list.get(position);
                int pid = MapUtil.getInt(map, "p_id");
                startActivity(new Intent(mContext,ActivityGoodsDetail.class).putExtra("p_id",pid).putExtra("spec",new Gson().toJson(map)));
            }
        });

    }

    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: while page 2 is showing, load-more sets page to 3 before the request;
                // if that request fails, page goes back to 2.
                page = page + 1;
                getList();
            }
        });

    }

    /**
     * Closes the loading dialog and both swipe indicators; any exception is printed and ignored,
     * so this can be called from every outcome path.
     */
    void stop() {
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void getList() {
        // The number is taken before the network check, so even a call that stops there supersedes
        // any request still in flight.
        final int req = ++requestSeq;
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                // Only later pages roll back, because page 1 is the lowest page.
                if (page > 1) {
                    page = page - 1;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getDiscountList");
        map.put("page", page + "");
        map.put("discount_type", tab + "");
        // The dialog opened here is closed by stop() in each callback.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.shop.example/", "api/marketApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    // stop runs before the staleness check, so a stale reply still closes the
                    // dialog and the indicators.
                    stop();
                    // Example: switching tabs during a page-1 load raises requestSeq to 2 while
                    // the first callback holds 1, so that reply is ignored and cannot overwrite
                    // the new tab's rows.
                    if (req != requestSeq) {
                        return;
                    }
                    // Flags -2 and -1 show an error toast, 1 carries rows under data.list, 0 means
                    // no rows, and any other flag does nothing.
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 1:
                            try {
                                Log.e("聚划算列表：正在抢购", result.toString());
                                List<Map<String, Object>> list2 = (List<Map<String, Object>>) result.getData().get("list");
                                // Page 1 replaces the list and sets a new adapter; later pages
                                // append to the same list and notify the existing adapter.
                                if (page == 1) {
                                    list = list2;
                                    spikeAdapter = new SpikeAdapter();
                                    swipeTarget.setAdapter(spikeAdapter);
                                } else if (page > 1) {
                                    list.addAll(list2);
                                    spikeAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            try {
                                // An empty first page installs an empty list and a new adapter, so
                                // rows left from the other tab are cleared.
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    spikeAdapter = new SpikeAdapter();
                                    swipeTarget.setAdapter(spikeAdapter);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // Only the latest request rolls page back, so a late failure from an older
                    // request cannot undo the page of the current one.
                    if (req == requestSeq && page > 1) {
                        page = page - 1;
                    }
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ll_tab_in selects tab 1 and ll_tab_out selects tab 2; the field is set before changeTab, so
     * getList sends the new discount_type.
     */
    @OnClick({R.id.iv_back, R.id.ll_tab_in, R.id.ll_tab_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab_in:
                tab = 1;
                changeTab(tab);
                break;
            case R.id.ll_tab_out:
                tab = 2;
                changeTab(tab);
                break;
        }
    }

    /**
     * The parameter shadows the field, and both hold the same value here. Each branch gives the
     * chosen tab's text and underline colorPrimary, resets the other tab, and reloads page 1.
     */
    void changeTab(int tab) {
        switch (tab) {
            case 1:
                tvIn.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOut.setTextColor(getResources().getColor(R.color.black));
                vLineIn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                vLineOut.setBackgroundColor(getResources().getColor(R.color.white));
                page = 1;
                getList();
                break;
            case 2:
                tvIn.setTextColor(getResources().getColor(R.color.black));
                tvOut.setTextColor(getResources().getColor(R.color.colorPrimary));
                vLineIn.setBackgroundColor(getResources().getColor(R.color.white));
                vLineOut.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                page = 1;
                getList();
                break;
        }
    }

    /**
     * Reads the activity's list and tab fields directly, so it is attached only after list has
     * been assigned.
     */
    public class SpikeAdapter extends BaseAdapter {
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
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Holder holder;
            // A newly inflated row keeps its Holder as its tag, so a recycled row reuses its bound
            // views instead of looking them up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_juhuasuan, viewGroup, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(i);
            // Set on every bind, so recycled rows also show the original price struck through.
            holder.tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String pic = MapUtil.getString(map, "p_logo");
            String p_name = MapUtil.getString(map, "p_name");
            String ad_price = MapUtil.getString(map, "ad_price");
            String sp_price2 = MapUtil.getString(map, "sp_price2");
            String sp1 = MapUtil.getString(map, "sp1");
            String sp2 = MapUtil.getString(map, "sp2");
            String sp3 = MapUtil.getString(map, "sp3");
            String sp4 = MapUtil.getString(map, "sp4");
            String sp5 = MapUtil.getString(map, "sp5");
            String sp6 = MapUtil.getString(map, "sp6");
            // Non-empty spec parts are joined with no separator; for example sp1 Red, sp2 empty
            // and sp3 XL give RedXL.
            String spec = "";
            if (!TextUtils.isEmpty(sp1)) {
                spec = spec + sp1;
            }
            if (!TextUtils.isEmpty(sp2)) {
                spec = spec + sp2;
            }
            if (!TextUtils.isEmpty(sp3)) {
                spec = spec + sp3;
            }
            if (!TextUtils.isEmpty(sp4)) {
                spec = spec + sp4;
            }
            if (!TextUtils.isEmpty(sp5)) {
                spec = spec + sp5;
            }
            if (!TextUtils.isEmpty(sp6)) {
                spec = spec + sp6;
            }
            holder.tvSpec.setText("规格：" + spec);
            // Tab 1 rows show the buy area and rows on any other tab show the remind label; both
            // views are set each time because a recycled row may carry either state.
            if (tab == 1) {
                holder.llBuy.setVisibility(View.VISIBLE);
                holder.tvRemind.setVisibility(View.GONE);
            } else {
                holder.tvRemind.setVisibility(View.VISIBLE);
                holder.llBuy.setVisibility(View.GONE);
            }
            // p_logo is a path relative to the same host as the API; the placeholder shows until
            // the image loads.
            Glide.with(mContext)
                    .load("https://pdd.shop.example/" + pic)
                    .apply(new RequestOptions().
                            placeholder(R.drawable.no_pic)
                    ).into(holder.ivPic);
            holder.tvTitle.setText(p_name);
            holder.tvYuanPrice.setText("¥" + sp_price2);
            holder.tvNowPrice.setText(ad_price);
            return convertView;
        }

        /**
         * The fields are filled by the row binding class when ButterKnife.bind runs in the
         * constructor.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_spec)
            TextView tvSpec;
            @BindView(R.id.tv_now_price)
            TextView tvNowPrice;
            @BindView(R.id.tv_yuan_price)
            TextView tvYuanPrice;
            @BindView(R.id.ll_buy)
            LinearLayout llBuy;
            @BindView(R.id.tv_remind)
            TextView tvRemind;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
