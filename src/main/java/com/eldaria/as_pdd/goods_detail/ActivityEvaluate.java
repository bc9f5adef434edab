/*
 * Shows a pageable list of product evaluations: either the signed-in member's own evaluations or
 * those of one product, chosen by the intent's type extra. onCreate binds the views, then init
 * picks the mode, sets the title and requests page 1. refresh installs pull-down and pull-up
 * listeners that request page 1 or the page after loadedPage. Each response callback replaces the
 * shared list and adapter on page 1 or appends on later pages, then records loadedPage.
 * EvaluateAdapter renders each entry and hands rows with two or more pictures to PicsAdapter.
 */
package com.eldaria.as_pdd.goods_detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.StarBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看评价
 */
public class ActivityEvaluate extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    Context mContext;
    /**
     * Product code sent with mode 1 requests; it is read from the intent only in that mode, so it
     * stays null in mode 0.
     */
    String p_code;
    /**
     * 0 selects the member's own evaluations and 1 selects one product's; any other value leaves
     * the title unset and sends no request.
     */
    int type;
    /**
     * Page asked for by the next or running request; starts at 1.
     */
    int page = 1;
    /**
     * Last page whose rows were applied. It stays 0 until a response is applied, and it does not
     * move when a later page returns no records, so the next pull-up asks for that same page
     * again.
     */
    int loadedPage;
    /**
     * Collects each request's subscription so onDestroy can cancel them together.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rows shown by EvaluateAdapter, which reads this field through the outer instance; replaced
     * on page 1 and appended to on later pages.
     */
    List<Map<String, Object>> list;
    EvaluateAdapter evaluateAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Must run before init and refresh, which use tvTitle and swipeToLoad.
        ButterKnife.bind(this);
        // init sends the first request; refresh only installs listeners and sends nothing itself.
        init();
        refresh();

    }

    /**
     * Pull-down resets page to 1 and reloads the list. Pull-up sets page to one past the last page
     * shown before the request goes out, so the request asks for the next page. A type other than 0
     * or 1 sends nothing.
     */
    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                switch (type) {
                    case 0:
                        getMyEvaluate();
                        break;
                    case 1:
                        getAllEvaluate();
                        break;
                }

            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 have loaded, loadedPage is 2, so a pull-up asks for
                // page 3.
                page = loadedPage + 1;
                switch (type) {
                    case 0:
                        getMyEvaluate();
                        break;
                    case 1:
                        getAllEvaluate();
                        break;
                }
            }
        });
    }

    /**
     * Hides the loading dialog and ends both swipe indicators, whichever one is showing. It is
     * called from every request outcome and from onDestroy; any exception is printed rather than
     * thrown.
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


    void init() {
        // Defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0://我的评价
                tvTitle.setText("我的评价");
                getMyEvaluate();
                break;
            case 1://商品评价
                tvTitle.setText("商品评价");

                p_code = getIntent().getStringExtra("p_code");
                getAllEvaluate();
                break;
        }
    }

    void getMyEvaluate() {
        try {
            // Without a connection the request is skipped, and stop ends any swipe indicator that
            // started it. If the check itself throws, the exception is printed and the request
            // goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Form fields: the page number, the stored member id and the command name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        map.put("cmd", "myAppriaseList_product");
        // The dialog stays up until stop runs in one of the callbacks.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Saved so onDestroy can cancel the request if the screen closes before it
                    // answers.
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    // stop runs first, so the dialog and indicators close whatever flag arrives.
                    stop();
                    Log.e("data1", data.toString());
                    // Flags -1 and -2 only show a toast; 0 means no records; 1 carries rows under
                    // the "list" key of the data map.
                    switch (data.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            // With nothing on page 1, the list is emptied and a fresh adapter is
                            // set, so earlier rows disappear after a pull-down. On a later page
                            // only a toast is shown, and loadedPage is left alone.
                            if (page == 1) {
                                Mytoast.show(mContext, "未查询到相关记录");
                                loadedPage = page;
                                list = new ArrayList<>();
                                evaluateAdapter = new EvaluateAdapter();
                                swipeTarget.setAdapter(evaluateAdapter);
                            } else {
                                if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            }
                            break;
                        case 1:
                            Log.e("data2", data.toString());
                            try {
                                Log.e("data2", data.toString());
                                // Unchecked cast of the "list" entry; if anything in this block
                                // throws, the exception is printed and neither list nor loadedPage
                                // changes.
                                List<Map<String, Object>> temp = (List<Map<String, Object>>) data.getData().get("list");
                                // Page 1 replaces the list and installs a new adapter; a later
                                // page appends to the existing list and tells the current adapter
                                // to redraw.
                                if (page == 1) {
                                    list = temp;
                                    evaluateAdapter = new EvaluateAdapter();
                                    swipeTarget.setAdapter(evaluateAdapter);
                                } else {
                                    if (page > 1) {
                                        list.addAll(temp);
                                        evaluateAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Set only after the rows are applied, so the next pull-up asks
                                // for this page plus one.
                                loadedPage = page;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the indicators close and a generic error toast is shown; list and
                    // loadedPage are left untouched.
                    stop();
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
     * Same flow as getMyEvaluate, but against the product endpoint and with p_code instead of the
     * member id; the flag handling and paging rules are identical.
     */
    void getAllEvaluate() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // p_code comes from the intent in init; this method is reached only in mode 1.
        map.put("p_code", p_code);
        map.put("cmd", "productAppriaseList");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.shop.example/", "api/productApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    stop();
                    Log.e("data1", data.toString());
                    switch (data.getFlag()) {
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0:
                            if (page == 1) {
                                Mytoast.show(mContext, "未查询到相关记录");
                                loadedPage = page;
                                list = new ArrayList<>();
                                evaluateAdapter = new EvaluateAdapter();
                                swipeTarget.setAdapter(evaluateAdapter);
                            } else {
                                if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            }
                            break;
                        case 1:
                            Log.e("data2", data.toString());
                            try {
                                Log.e("data2", data.toString());
                                List<Map<String, Object>> temp = (List<Map<String, Object>>) data.getData().get("list");
                                // Same page rule as the member list: page 1 replaces the list and
                                // adapter, and later pages append and notify.
                                if (page == 1) {
                                    list = temp;
                                    evaluateAdapter = new EvaluateAdapter();
                                    swipeTarget.setAdapter(evaluateAdapter);
                                } else {
                                    if (page > 1) {
                                        list.addAll(temp);
                                        evaluateAdapter.notifyDataSetChanged();
                                    }
                                }
                                loadedPage = page;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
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
     * The back arrow closes the screen; the click is wired by the activity's binding class.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends the dialog and indicators, then disposes the collected subscriptions, which cancels
        // requests still in flight.
        stop();
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Reads the activity's list field directly, so the adapter is only set after list has been
     * assigned. getItem and getItemId return null and 0; row content comes from list by position.
     */
    public class EvaluateAdapter extends BaseAdapter {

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
            // Rows are recycled: a new view is inflated and its Holder stored as the tag only when
            // no convertView is passed in.
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            // MapUtil reads each field by key; d_score drives the star bar and mem_icon the
            // avatar.
            int star = MapUtil.getInt(map, "d_score");
            String content = MapUtil.getString(map, "d_content");
            String icon = MapUtil.getString(map, "mem_icon");
            String time = MapUtil.getString(map, "d_time");
            holder.tvTime.setText(time);
            List<Map<String, Object>> picLists = new ArrayList<>();
            String pics[] = new String[5];
            // collect the non-empty pictures d_pic1..d_pic5
            for (int i = 0; i < 5; i++) {
                pics[i] = MapUtil.getString(map, "d_pic" + (i + 1));
                Map<String, Object> one = new HashMap<>();
                // Missing or blank entries are skipped, so the remaining pictures keep their order
                // with the gaps closed; for example, only d_pic1 and d_pic3 set gives a two-item
                // list.
                if (pics[i] == null || TextUtils.isEmpty(pics[i])) {

                } else {
                    one.put("d_pic", pics[i]);
                    picLists.add(one);
                }
            }


            // No pictures hides both views. Exactly one picture shows it in the single image view,
            // with the server address prefixed. Two to five pictures go to the grid, with a new
            // PicsAdapter each time the row is drawn.
            if (picLists.isEmpty()) {
                holder.ivOne.setVisibility(View.GONE);
                holder.gvPic.setVisibility(View.GONE);
            } else if (picLists.size() < 2) {
                holder.ivOne.setVisibility(View.VISIBLE);
                holder.gvPic.setVisibility(View.GONE);
                String pic1 = MapUtil.getString(picLists.get(0), "d_pic");
                Glide.with(mContext).load("https://pdd.shop.example/" + pic1).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivOne);
            } else {
                holder.ivOne.setVisibility(View.GONE);
                holder.gvPic.setVisibility(View.VISIBLE);
                holder.gvPic.setAdapter(new PicsAdapter(picLists));
            }
            // The avatar address is loaded as given, without the prefix used for evaluation
            // pictures; no_pic shows until it loads.
            Glide.with(mContext).load(icon).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.civHead);
            holder.tvContent.setText(content);
            holder.statBar.setStarMark(star);
            return convertView;
        }

        class Holder {
            @BindView(R.id.civ_head)
            CircleImageView civHead;
            @BindView(R.id.statBar)
            StarBar statBar;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.iv_one)
            ImageView ivOne;
            @BindView(R.id.gv_pic)
            NoScrollGridView gvPic;
            @BindView(R.id.tv_time)
            TextView tvTime;

            Holder(View view) {
                // ButterKnife.bind finds the matching Holder_ViewBinding class by name and runs
                // its constructor, which fills these fields from view.
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Grid adapter over one row's picture maps; each cell loads its d_pic value with the server
     * address prefixed, showing the no_pic drawable until it loads.
     */
    class PicsAdapter extends BaseAdapter {
        List<Map<String, Object>> list;

        public PicsAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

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
            if (convertView == null) {
                // Same recycling scheme as EvaluateAdapter, using the picture cell layout.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_pic, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            String pic = MapUtil.getString(list.get(position), "d_pic");
            Glide.with(mContext).load("https://pdd.shop.example/" + pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.ivPic);
            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;

            Holder(View view) {
                // Fills ivPic through the PicsAdapter holder's binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
