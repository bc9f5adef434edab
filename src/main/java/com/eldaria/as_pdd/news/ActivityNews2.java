/*
 * Shows a paged list of messages of one type, taken from the intent, for the user id stored
 * locally, and lets the user mark a message read or delete it. getList posts a myMsg request for
 * the current page and then either replaces the list on page 1 or appends to it. The swipe
 * layout's refresh and load-more callbacks set page before they call getList. The list, page and
 * adapter fields are shared by every callback, and a successful read or delete resets page to 1
 * and reloads. stop ends the loading dialog and both swipe indicators.
 */
package com.eldaria.as_pdd.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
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

public class ActivityNews2 extends Activity {


    /**
     * Filled by ButterKnife.bind in onCreate through ActivityNews2_ViewBinding, and null before
     * that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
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


    /**
     * Set to this activity in onCreate. The adapter and the network callbacks use it for toasts,
     * the loading dialog, inflation and image loading.
     */
    Context mContext;
    NewsAdapter newsAdapter;
    /**
     * Rows shown by NewsAdapter. The field stays null until a myMsg response with flag 0 or 1
     * arrives. Load-more checks it for null so that page stays at 1 until something has loaded.
     */
    List<Map<String, Object>> list;

    /**
     * 1-based page sent with each myMsg request. Refresh sets it to 1 and load-more adds 1. A
     * failed load-more (no network, or onError) subtracts that 1 again: if page 2 fails, page goes
     * back to 1, and the next load-more asks for 2 again.
     */
    int page = 1;
    /**
     * Read once from the intent extra "type", with 0 as the default, and sent with every list
     * request.
     */
    int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_news2);
        // Must come after setContentView and before init, because getList and stop use the bound
        // list view and swipe layout.
        ButterKnife.bind(this);
        init();
        // Only attaches the swipe listeners. The first request has already been sent by init.
        refresh();
    }

    void init() {
        type = getIntent().getIntExtra("type", 0);
        getList();
    }

    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts at page 1, which makes getList replace the whole
                // list instead of appending to it.
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no list yet, page stays at 1, so this call repeats the first-page request
                // instead of jumping to page 2.
                if (list != null) {
                    page++;
                }
                getList();
            }
        });
    }

    //停止刷新
    void stop() {
        // Exceptions from ending the dialog or the swipe states are printed and dropped. stop is
        // called from the no-network return and from each response callback.
        try {

            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of messages for the logged-in user. With no network it shows a toast, ends
     * the swipe indicators and returns, before the dialog is started.
     */
    void getList() {
        // If the network check itself throws, the exception is printed and the request goes ahead
        // anyway.
        try {
            //判断网络
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                // Takes back the load-more increment so the next attempt asks for the same page.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // cmd selects the server action. mem_id, page and type are sent as strings built by
        // concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "myMsg");
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("page", "" + page);
        map.put("type", "" + type);
        // The dialog is started only after the network check has passed. Each callback below stops
        // it again.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> o) {
                    // Ends the dialog and both swipe indicators before the flag is handled, so the
                    // layout resets whatever the result.
                    stop();
                    // Flags -1 and -2 only show a toast and keep the list as it is. Any other
                    // unlisted flag does nothing after stop.
                    switch (o.getFlag()) {
                        case -1://网络错误
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2://网络错误
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0://失败
                            try {
                                // On page 1, flag 0 means no records: list becomes empty and a new
                                // adapter is set, so old rows disappear. On a later page it only
                                // reports the end, and page keeps its raised value.
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    newsAdapter = new NewsAdapter();
                                    swipeTarget.setAdapter(newsAdapter);
                                } else if (page > 1) {
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1://成功
                            try {
                                Log.e("消息1", o.toString());
                                // The rows are the "list" entry of the response data. Missing data
                                // or a wrong type throws inside this try, and the exception is
                                // only printed.
                                List<Map<String, Object>> lists = (List<Map<String, Object>>) o.getData().get("list");
                                if (page == 1) {
                                    list = new ArrayList<>();
                                    // Page 1 replaces list with the returned rows and attaches a
                                    // fresh adapter that reads them.
                                    list = lists;
                                    newsAdapter = new NewsAdapter();
                                    swipeTarget.setAdapter(newsAdapter);
                                } else if (page > 1) {
                                    // Later pages append to the existing list and notify the
                                    // existing adapter. Both were set by an earlier page-1
                                    // response, because load-more raises page only once list is
                                    // non-null.
                                    list.addAll(lists);
                                    newsAdapter.notifyDataSetChanged();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
                    // Same rollback as in the no-network case, so a failed load-more retries its
                    // own page.
                    if (page > 1) {
                        page--;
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
     * ActivityNews2_ViewBinding wires this to the back image. Closing the activity is its only
     * effect.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads rows straight from the activity's list field, so getCount needs list to be non-null.
     * The adapter is attached only after list has been assigned.
     */
    public class NewsAdapter extends BaseAdapter {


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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // A recycled row reuses the Holder stored as its tag, so the view lookups run only
            // when a row is first inflated.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_news2, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final Map<String, Object> map = list.get(i);
            // Final so that the click listeners below capture this row's id and read state.
            final int msg_id = MapUtil.getInt(map, "msg_id");
            final int msg_read = MapUtil.getInt(map, "msg_read");

            String date = MapUtil.getString(map, "msg_date");
            String title = MapUtil.getString(map, "n_title");
            String title2 = MapUtil.getString(map, "n_title2");
            String file = MapUtil.getString(map, "n_file");

            // An unread message (msg_read 0) shows both the badge and the read button. Any other
            // value hides both and frees their space.
            if (msg_read == 0) {
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvRead.setVisibility(View.VISIBLE);
            } else {
                holder.tvNum.setVisibility(View.GONE);
                holder.tvRead.setVisibility(View.GONE);
            }

            // Listeners are reset on every getView call, so a recycled row never keeps the
            // previous row's msg_id. For an unread message, tapping the row or the read button
            // marks it read; for a read message, both taps do nothing.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (msg_read == 0) {
                        noSelectLike(msg_id);
                    }
                }
            });
            holder.tvRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (msg_read == 0) {
                        noSelectLike(msg_id);
                    }
                }
            });
            // Delete is offered on every row, read or not, and always opens the confirmation
            // dialog first.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteNew(msg_id);
                }
            });

            holder.tvDate.setText(date);
            holder.tvTitle.setText(title);
            holder.tvTitle2.setText(title2);
            // The n_file path is appended to the server base address. The no_pic drawable shows
            // while the image loads or when it cannot be fetched.
            Glide.with(mContext).load("https://pdd.example/" + file)
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into(holder.ivPic);
            return view;
        }

        class Holder {
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.ll_item)
            LinearLayout llItem;
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_title2)
            TextView tvTitle2;
            @BindView(R.id.tv_read)
            TextView tvRead;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            /**
             * Fills the eight fields from this row's views through the holder's own view binding.
             */
            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Sends myMsgUpdate for this message id and reloads the list from page 1 when the flag is 1.
     */
    void noSelectLike(int id) {
        // No page rollback or swipe reset happens here, because this request never changes page
        // when it fails.
        try {
            //判断网络
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "myMsgUpdate");
        map.put("msg_id", "" + id);
        // Paired with the stop in each callback. On success with flag 1, the dialog is stopped and
        // then started again by getList for the reload.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> o) {
                    LoadDialog.stop();
                    Log.e("设为已读", o.toString());
                    switch (o.getFlag()) {
                        case -1://网络错误
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2://网络错误
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case 0://失败
                            try {
                                Mytoast.show(mContext, "失败");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1://成功
                            try {
                                // Reloading from page 1 replaces the whole list. The badge of the
                                // row just read disappears, and rows from later pages are dropped
                                // until they are loaded again.
                                page = 1;
                                getList();
                            } catch (Exception e) {
                                e.printStackTrace();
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

    //删除
    void DeleteNew(int id) {
        // Asks for confirmation before deleting. Only the sure button sends myMsgDelete for id,
        // and the list is reloaded from page 1 when the flag is 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The dialog uses a custom layout whose cancel and sure areas act as its buttons.
        View view = getLayoutInflater().inflate(R.layout.view_edit2, null);
        LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
        LinearLayout ll_sure = view.findViewById(R.id.ll_sure);
        builder.setView(view);
        // Not cancelable, so the back key or a touch outside does not close it. Only the two areas
        // below can close it.
        builder.setCancelable(false);
        // show returns the dialog, kept final so that both listeners can dismiss it.
        final AlertDialog dialog = builder.show();
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断网络
                try {
                    if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                        Mytoast.show(mContext, "网络未连接,请检查网络");
                        // Returning here skips the dismiss, so the confirmation stays open and the
                        // user can tap sure again once online.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String, String> map = new HashMap<>();
                map.put("cmd", "myMsgDelete");
                map.put("msg_id", "" + id);
                LoadDialog.start(mContext);
                try {
                    PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> o) {
                            LoadDialog.stop();
                            Log.e("删除消息", o.toString());
                            switch (o.getFlag()) {
                                case -1://网络错误
                                    Mytoast.show(mContext, "网络错误-1");
                                    break;
                                case -2://网络错误
                                    Mytoast.show(mContext, "网络错误-2");
                                    break;
                                case 0://失败
                                    try {
                                        Mytoast.show(mContext, "删除失败");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1://成功
                                    try {
                                        // After a successful delete the list is reloaded from page
                                        // 1, so the deleted row no longer appears.
                                        page = 1;
                                        getList();
                                    } catch (Exception e) {
                                        e.printStackTrace();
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
                // Dismisses as soon as the request has been handed to PostUtil, whether or not the
                // server later reports success.
                dialog.dismiss();
            }
        });
    }

}
