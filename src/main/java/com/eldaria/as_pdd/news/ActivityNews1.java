/*
 * Shows the current member's messages of one type as a paged list, loaded from the member endpoint
 * with the myMsg command. The page field is shared by every path: pull-to-refresh sets it to 1,
 * load-more raises it, and getList lowers it again when a later page fails. getList either
 * replaces list and the adapter (page 1) or appends to list (later pages). NewsAdapter draws rows
 * from list. Tapping an unread row sends myMsgUpdate and opens an order or goods screen by type,
 * and a long press opens a dialog that sends myMsgDelete. A successful update or delete reloads
 * from page 1.
 */
package com.eldaria.as_pdd.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.as_pdd.net.URLs;
import com.eldaria.as_pdd.order.ActivityOrderInfo;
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

public class ActivityNews1 extends Activity {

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
    Context mContext;
    NewsAdapter newsAdapter;
    /**
     * Rows of every page loaded so far. It is null until the first page-1 answer arrives, and
     * NewsAdapter reads it directly.
     */
    List<Map<String, Object>> list;
    /**
     * 1-based page number sent with the next myMsg request.
     */
    int page = 1;
    /**
     * Message type from the launching Intent. The values 1 and 4 choose the row icon and what a
     * tap opens.
     */
    int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_news1);
        // Views must be bound before init, because getList may call stop at once, and stop uses
        // swipeToLoad.
        ButterKnife.bind(this);
        init();
        // Only installs the refresh and load-more listeners; init has already requested the first
        // page.
        refresh();
    }

    void init() {
        // Defaults to 0. For that type no row icon is loaded, and a tap only marks the row read.
        type = getIntent().getIntExtra("type", 0);
        // Requests page 1, since page starts at 1.
        getList();
    }

    /**
     * Shows a confirm dialog for deleting message id. It is not cancelable, so only its two
     * buttons close it.
     */
    void frame(final int id) {
        AlertDialog.Builder dialog_diy = new AlertDialog.Builder(mContext);
        View view1 = getLayoutInflater().inflate(R.layout.view_edit2, null);
        LinearLayout ll_cancel = view1.findViewById(R.id.ll_cancel);
        LinearLayout ll_sure = view1.findViewById(R.id.ll_sure);
        dialog_diy.setView(view1);
        dialog_diy.setCancelable(false);
        final AlertDialog d = dialog_diy.show();
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

            }
        });
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no network the handler returns before dismiss, so the dialog stays
                    // open. An exception from the check is only printed, and the request goes
                    // ahead.
                    if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                        Mytoast.show(mContext, "网络未连接,请检查网络");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Deletes by msg_id alone; the member id is not sent with this command.
                Map<String, String> map = new HashMap<>();
                map.put("cmd", "myMsgDelete");
                map.put("msg_id", "" + id);
                LoadDialog.start(mContext);
                try {
                    PostUtil.PostWithMapBack(URLs.URL, URLs.MEMBER, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                        @Override
                        public void onError(Throwable e) {
                            LoadDialog.stop();
                            Log.e("ERR", e.toString());
                            Mytoast.show(mContext, "出错啦");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            LoadDialog.stop();
                        }


                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> result) {
                            LoadDialog.stop();
                            switch (result.getFlag()) {
                                case 1:
                                    try {
                                        // Reloads from page 1, so each row shows once.
                                        page = 1;
                                        getList();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 0:
                                    try {
                                        Mytoast.show(mContext, "删除失败");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    Mytoast.show(mContext, "网络错误-1");
                                    break;
                                case -2:
                                    Mytoast.show(mContext, "网络错误-2");
                                    break;

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed right after the request is started, not when its answer arrives.
                d.dismiss();
            }
        });
    }

    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so getList replaces the whole list.
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null list means no first page has loaded yet, so load-more asks for page 1
                // rather than page 2.
                if (list == null) {
                    page = 1;
                } else {
                    page++;
                }
                getList();
            }
        });
    }

    /**
     * Ends the load dialog and both swipe indicators. getList calls it on every outcome, including
     * the no-network return.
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
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                // Undoes the increment that load-more made before calling. For example, if page 3
                // fails, page goes back to 2 and the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "myMsg");
        // getUserID gives 0 when no id was saved.
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("page", "" + page);
        map.put("type", "" + type);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.MEMBER, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    stop();
                    if (page > 1) {
                        page--;
                    }
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    // onSuccess and onError also call stop, so the indicators end whichever of
                    // them runs.
                    stop();
                }


                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    switch (result.getFlag()) {
                        case 1:
                            try {
                                // The rows sit under the key list in the data map, as a list of
                                // maps.
                                List<Map<String, Object>> list1 = (List<Map<String, Object>>) result.getData().get("list");
                                if (page == 1) {
                                    // Page 1 replaces the rows and sets a fresh adapter, which
                                    // drops rows from earlier loads.
                                    list = list1;
                                    newsAdapter = new NewsAdapter();
                                    swipeTarget.setAdapter(newsAdapter);
                                } else if (page > 1) {
                                    // Later pages append to the same list the adapter reads, then
                                    // ask the adapter to redraw.
                                    list.addAll(list1);
                                    newsAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Flag 0 means there are no rows for this page.
                        case 0:
                            try {
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    // An empty list gives the new adapter something to count, so
                                    // getCount returns 0.
                                    list = new ArrayList<>();
                                    newsAdapter = new NewsAdapter();
                                    swipeTarget.setAdapter(newsAdapter);
                                } else if (page > 1) {
                                    // page is not lowered here. So after page 3 comes back empty,
                                    // the next load-more asks for page 4.
                                    Mytoast.show(mContext, "已经到底了");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Negative flags only show a toast; list and page are left as they are.
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends myMsgUpdate for msgId. On success the list is reloaded from page 1 so the unread marker
     * reflects the server state.
     */
    void noSelectLike(int msgId) {
        try {
            // As in frame, an exception from the network check is only printed, and the request
            // still goes out.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "myMsgUpdate");
        map.put("msg_id", "" + msgId);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.MEMBER, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }


                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    switch (result.getFlag()) {
                        case 1:
                            try {
                                page = 1;
                                getList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            try {
                                Mytoast.show(mContext, "失败");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws rows straight from the outer list and reads type. getCount needs list to be set, and
     * getList sets it before each adapter is created.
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder vh = null;
            // A row is inflated only when no recycled view is given. The holder is kept in the
            // view's tag, so recycled rows skip the lookups.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_news1, viewGroup, false);
                vh = new Holder(view);
                view.setTag(vh);
            } else {
                vh = (Holder) view.getTag();
            }
            final Map<String, Object> map = list.get(i);
            // Types other than 1 and 4 load no icon here.
            if (type == 1) {
                Glide.with(mContext).load(R.drawable.msg_order).into(vh.ivPic);
            } else if (type == 4) {
                Glide.with(mContext).load(R.drawable.msg_down).into(vh.ivPic);
            }
            final int msgId = MapUtil.getInt(map, "msg_id");
            final int msgRead = MapUtil.getInt(map, "msg_read");
            final String msgDate = MapUtil.getString(map, "msg_date");
            final String msgContent = MapUtil.getString(map, "msg_content");
            // tvNum marks unread rows (msg_read 0). Both branches are needed because a recycled
            // view may carry the other state.
            if(msgRead==0){
                vh.tvNum.setVisibility(View.VISIBLE);
            }else {
                vh.tvNum.setVisibility(View.GONE);
            }
            // msgRead and map are captured when the row is bound. The mark-read request and the
            // navigation run independently, so the screen opens whatever the update's answer is.
            vh.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (msgRead == 0) {
                      // Only unread rows send the update, which reloads from page 1 on success.
                      noSelectLike(msgId);
                    }
                    if(type==1){
                        String oCode=MapUtil.getString(map,"o_code");
                        // Type 1 opens the order screen with o_code as a string. Type 4 opens
                        // goods detail with p_id as an int.
                        startActivity(new Intent(mContext,ActivityOrderInfo.class).putExtra("o_code",""+oCode));
                    }else if(type==4){
                        int p_id=MapUtil.getInt(map,"p_id");
                        startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id",p_id));
                    }

                }
            });
            vh.llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    frame(msgId);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });

            vh.tvDate.setText(msgDate);
            vh.tvWord.setText(msgContent);
            return view;
        }


        /**
         * Its fields are filled by ActivityNews1$NewsAdapter$Holder_ViewBinding when the
         * constructor calls ButterKnife.bind.
         */
        class Holder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_word)
            TextView tvWord;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
