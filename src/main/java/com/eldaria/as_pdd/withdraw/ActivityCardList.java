/*
 * Shows the user's bank cards in a paged list under pull-to-refresh and load-more, loaded from the
 * member API with the shared page counter. getBankList is the only loader: page 1 replaces list
 * and the adapter, a higher page appends to list. init, onResume, pull-to-refresh, load-more and a
 * successful delete all call it. Tapping a row opens the withdraw screen with that card's id, bank
 * and number and closes this one, and a row's delete area removes the card and reloads page 1.
 * stop clears the dialog and both swipe indicators after each response.
 */
package com.eldaria.as_pdd.withdraw;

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

/**
 * 银行卡列表
 */

public class ActivityCardList extends Activity {
    Context mContext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    /**
     * Rows being shown, each a map with mc_id, mc_bank, mc_code and mc_name; the adapter reads it
     * directly, so it must be set before an adapter is attached.
     */
    List<Map<String, Object>> list;
    /**
     * Set from the tapped item's "mc_id" entry.
     */
    int bc_id;
    /**
     * Read from the intent's "tab" extra in init, 0 when absent.
     */
    int tab;
    /**
     * Page to request next; load-more raises it before loading and an offline or failed load
     * lowers it again.
     */
    int page=1;
    CardListAdapter cardListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_card_list);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        ButterKnife.bind(this);
        registerForContextMenu(swipeTarget);
        // init starts the first load; refresh only attaches the swipe listeners.
        init();
        refresh();
    }

    void init() {
        tab = getIntent().getIntExtra("tab", 0);
        getBankList();
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from list by position, since the adapter's getItem returns null.
                Map<String, Object> stringObjectMap = list.get(position);
                bc_id = MapUtil.getInt(stringObjectMap, "mc_id");
                setChoose(stringObjectMap);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page, replacing the rows already shown.
        page = 1;
        getBankList();
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Both buttons finish this screen after starting the next one.
                startActivity(new Intent(mContext, ActivityMyWithdraw.class));
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(mContext, ActivityAddCard.class));
                finish();
                break;
        }
    }


    void refresh(){
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getBankList();
            }
        });

        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, page 2 becomes 3 here; if the request then fails or the device is
                // offline, getBankList sets it back to 2.
                page = page + 1;
                getBankList();
            }
        });
    }

    /**
     * Called on every outcome; an exception from any of the three calls is printed, not thrown.
     */
    void stop(){
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取银行卡列表
     */
    void getBankList() {

        try {
            boolean b = NetWorkStatus.isNetworkAvailable(mContext);
            if (b == false) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        map.put("cmd", "memberCardList");
        // The page number is sent as text, like the member id.
        map.put("page", "" + page);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    stop();
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 1:
                            try {

                                Map<String, Object> map1 = result.getData();
                                // The server's rows are under "list"; on page 1 they become list
                                // and a new adapter replaces the old one.
                                List<Map<String, Object>> list1 = (List<Map<String, Object>>) map1.get("list");
                                if (page == 1) {
                                    list = list1;
                                    cardListAdapter = new CardListAdapter();
                                    swipeTarget.setAdapter(cardListAdapter);
                                }
                                else if (page > 1) {
                                    // Later pages are appended to the same list and the existing
                                    // adapter is notified.
                                    list.addAll(list1);
                                    cardListAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            try {
                                // Flag 0 on page 1 swaps in an empty list and a new adapter, so
                                // rows from a previous load disappear; on later pages only a toast
                                // is shown.
                                if (page == 1) {
                                    Mytoast.show(mContext, "未查询到相关记录");
                                    list = new ArrayList<>();
                                    cardListAdapter = new CardListAdapter();
                                    swipeTarget.setAdapter(cardListAdapter);
                                }
                               else if (page > 1)
                               {
                                   Mytoast.show(mContext, "已经到底了");
                               }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Same rollback as in the offline branch, e.g. page 3 goes back to 2.
                    if (page > 1) {
                        page = page - 1;
                    }
                    stop();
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


    /** Hands the tapped card to a new withdraw screen. */
    void setChoose(Map<String, Object> card) {
        // The id comes from bc_id, which the item click sets just before calling this; bank and
        // number are read from the tapped row.
        startActivity(new Intent(mContext, ActivityMyWithdraw.class).putExtra("mc_id", bc_id)
                .putExtra("mc_bank", MapUtil.getString(card, "mc_bank")).putExtra("mc_code", MapUtil.getString(card, "mc_code")));
        finish();
    }

    /**
     * 删除银行卡
     */
    void deleteCard(int i) {

        try {
            boolean b = NetWorkStatus.isNetworkAvailable(mContext);
            if (b == false) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        // Only cmd and the card id are sent; unlike the list request there is no member id.
        map.put("cmd", "deleteMemberCard");
        map.put("mc_id", "" + i);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://pdd.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {

                    stop();
                    switch (result.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 1:
                            try {

                                Mytoast.show(mContext, "删除成功");
                                // Reloads from page 1 so the deleted row is dropped.
                                page = 1;
                                getBankList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            Mytoast.show(mContext, "删除失败");
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stop();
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
     * 银行卡列表适配器
     */
    class CardListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // list is assigned in both page-1 branches before an adapter is created, so it is set
            // when this is called.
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
            ViewHolder holder;
            // A row is inflated only when there is no recycled view; its holder is stored in the
            // tag and reused on later binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
                holder = new CardListAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CardListAdapter.ViewHolder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            int mc_id = MapUtil.getInt(map, "mc_id");
            String mc_bank = MapUtil.getString(map, "mc_bank");
            String mc_code = MapUtil.getString(map, "mc_code");
            String mc_name = MapUtil.getString(map, "mc_name");
            holder.tvBankName.setText(mc_bank);
            // Shows only the last four characters of the card number, e.g. "6222000011112222"
            // becomes "2222".
            String substring = mc_code.substring(mc_code.length() - 4, mc_code.length());
            holder.tvNumber.setText(substring);
            holder.tvName.setText(mc_name);
            // Listeners are set again on every bind, so a recycled row acts on the map of its
            // current position; edit opens the add-card screen with no extras.
            holder.llEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mc_id=MapUtil.getInt(map,"mc_id");

                    startActivity(new Intent(mContext,ActivityAddCard.class));
                }
            });
            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mc_id=MapUtil.getInt(map,"mc_id");
                    // Deletes by the row's mc_id; on success deleteCard reloads the list from page
                    // 1.
                    deleteCard(mc_id);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_bank_name)
            TextView tvBankName;
            @BindView(R.id.tv_number)
            TextView tvNumber;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.ll_edit)
            LinearLayout llEdit;
            @BindView(R.id.ll_delete)
            LinearLayout llDelete;
            @BindView(R.id.ll_add)
            LinearLayout llAdd;

            ViewHolder(View view) {
                // Fills the six fields from the inflated row before getView reads them.
                ButterKnife.bind(this, view);
            }
        }
    }
}
