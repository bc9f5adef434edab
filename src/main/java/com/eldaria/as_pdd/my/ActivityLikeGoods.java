/*
 * Shows the member's followed goods as a paged list with pull-to-refresh and load-more. page is
 * shared state: refresh resets it to 1, load-more increments it, and getList sends it with the
 * member id as cmd=getProductFocusList. The response clears list only on page 1 and otherwise
 * appends, then notifies GoodsAdapter, which renders straight from list. When a later page fails
 * or comes back empty, page is stepped back so the next load-more asks for the same page again.
 * Tapping a row opens the goods detail screen with that row's p_id.
 */
package com.eldaria.as_pdd.my;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我关注的商品
public class ActivityLikeGoods extends Activity {
    Context mContext;
    @BindView(R.id.lv_list)
    NoScrollListView lvList;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Owned by the activity and read by both the adapter and the tap handler. It is only changed
     * in place with clear and addAll, so both always see the same object.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    GoodsAdapter goodsAdapter = new GoodsAdapter();
    /**
     * One-based page number of the last page requested.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_like_goods);
        ButterKnife.bind(this);
        lvList.setAdapter(goodsAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's p_id is passed under the same "p_id" extra key that the other screens
                // use to open goods detail.
                startActivity(new Intent(mContext, ActivityGoodsDetail.class).putExtra("p_id", MapUtil.getInt(list.get(position), "p_id")));
            }
        });
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1, so the response handler clears the old rows
                // before adding new ones.
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and failures undo it. For example, if
                // page 3 returns flag 0, page drops back to 2, and the next pull asks for 3 again.
                page++;
                getList();
            }
        });
        getList();
    }

    /**
     * All three indicators are cleared because the request may have come from the first load, a
     * refresh or a load-more.
     */
    void stop() {
        LoadDialog.stop();
        swipeToLoad.setRefreshing(false);
        swipeToLoad.setLoadingMore(false);
    }

    void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getProductFocusList");
        // The stored user id is concatenated into a string, because the params map only holds
        // strings.
        params.put("mem_id", LocalDate.getUserID(mContext) + "");
        params.put("page", page + "");
        LoadDialog.start(mContext);
        PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", params, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                stop();
                switch (httpResult.getFlag()) {
                    case 0:
                        // Flag 0 on the first page means nothing is followed. The list is emptied
                        // so rows from an earlier load disappear.
                        if (page == 1) {
                            list.clear();
                            goodsAdapter.notifyDataSetChanged();
                            Mytoast.show(mContext, "未查询到相关记录");
                        } else {
                            // On a later page, flag 0 means the end was reached. The counter is
                            // restored and the rows already shown stay.
                            page--;
                            Mytoast.show(mContext, "已经到底了");
                        }
                        break;
                    case 1:
                        if (page == 1) {
                            list.clear();
                        }
                        // On page 1 the list was just cleared, so this replaces the rows. On later
                        // pages it appends after the existing ones.
                        list.addAll((List<Map<String, Object>>) httpResult.getData().get("list"));
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    case -1:
                        // Page 1 is never decremented, so page cannot drop below 1.
                        if (page > 1) page--;
                        Mytoast.show(mContext, "网络错误-1");
                        break;
                    case -2:
                        if (page > 1) page--;
                        Mytoast.show(mContext, "网络错误-2");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                stop();
                // The same step-back as the error flags, so a failed load-more can be retried with
                // the same page.
                if (page > 1) page--;
                Mytoast.show(mContext, "出错啦");
            }

            @Override
            public void onComplete() {
                // stop() is also run on completion, in addition to onSuccess and onError.
                stop();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads the activity's list on every call, so notifyDataSetChanged picks up in-place changes.
     * getItemId is simply the position.
     */
    class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and every field below is set on each call so a reused row
            // never keeps the previous item's text or image.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_like_goods, parent, false);
            }
            Map<String, Object> map = list.get(position);
            // p_logo is a relative path appended to the host. The no_pic placeholder shows until
            // the image loads.
            Glide.with(mContext).load("https://pdd.example/" + MapUtil.getString(map, "p_logo"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                    .into((ImageView) convertView.findViewById(R.id.iv_pic));
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(MapUtil.getString(map, "p_name"));
            ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + MapUtil.getFloat(map, "min_price"));
            ((TextView) convertView.findViewById(R.id.tv_amount)).setText("已售" + MapUtil.getInt(map, "sale"));
            return convertView;
        }
    }
}
