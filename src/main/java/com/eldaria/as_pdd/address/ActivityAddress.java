/*
 * Shows the member's addresses in a paged list with pull-to-refresh, and lets the user add, edit,
 * delete or choose a default address. Every load goes through getAddressList, which posts the
 * shared page counter to the address API: page 1 replaces list and rebuilds the adapter, while
 * later pages are appended. Delete and set-default each post their own command and, on success,
 * reset page to 1 and reload. When the activity is started with a positive tab extra, tapping a
 * row sends that address's fields back to the caller as the result.
 */
package com.eldaria.as_pdd.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAddress extends FragmentActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    Context mContext;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Rows come from the API as string-keyed maps. AddressAdapter reads this field directly, so it
     * must be set before any adapter is attached.
     */
    List<Map<String, Object>> list;
    AddressAdapter adapter;
    /**
     * Page last requested, counting from 1. Load-more raises it before the request, and a failure
     * or an empty later page lowers it again, so the next attempt asks for the same page.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so edits made in ActivityAddressAdd show up on return.
        page = 1;
        getAddressList();
    }

    void init() {
        // Pull-to-refresh and load-more share getAddressList and the page field; they differ only
        // in whether page is reset to 1 or increased.
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAddressList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getAddressList();
            }
        });
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row is returned only when the activity was started with a tab extra above 0;
                // otherwise tapping a row does nothing. For example, with tab 1 the row's id,
                // default flag, contact, phone, detail and region are put into the result, and the
                // activity finishes with RESULT_OK.
                if (getIntent().getIntExtra("tab", 0) > 0) {
                    Map<String, Object> map = list.get(position);
                    Intent intent = new Intent();
                    int address_id = MapUtil.getInt(map, "a_id");
                    int address_state = MapUtil.getInt(map, "a_default");
                    String address_name = MapUtil.getString(map, "a_linkman");
                    String address_phone = MapUtil.getString(map, "a_phone");
                    String address_detail = MapUtil.getString(map, "a_detailed");
                    String a_address = MapUtil.getString(map, "a_address");
                    intent.putExtra("address_id", address_id);
                    intent.putExtra("address_state", address_state);
                    intent.putExtra("address_name", address_name);
                    intent.putExtra("address_phone", address_phone);
                    intent.putExtra("address_detail", address_detail);
                    intent.putExtra("a_address", a_address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Stops both swipe indicators and the loading dialog. Every network callback calls this first,
     * whatever the outcome.
     */
    void stop() {
        swipeToLoad.setRefreshing(false);
        swipeToLoad.setLoadingMore(false);
        LoadDialog.stop();
    }

    /**
     * Requests the current page of this member's addresses. With no network, a toast is shown and
     * the method returns before the dialog starts. If the status check itself throws, the request
     * goes ahead anyway.
     */
    void getAddressList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map map = new HashMap();
        map.put("cmd", "getMemberAddressList");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        map.put("page", page + "");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/addressApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    stop();
                    // Undoes the load-more increment so a retry asks for the same page again.
                    if (page > 1) {
                        page--;
                    }
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> stringHttpResult) {
                    stop();
                    // Flags -2 and -1 only show a toast, 0 means no rows, and 1 carries data.list;
                    // any other flag does nothing beyond stop.
                    switch (stringHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            // An empty later page marks the end of the list. page steps back, for
                            // example from 3 to 2, so the next load-more asks for 3 again. An
                            // empty first page installs an empty list and a new adapter so that
                            // old rows disappear.
                            if (page > 1) {
                                page--;
                                Mytoast.show(mContext, "到底了");
                            } else {
                                list = new ArrayList<>();
                                adapter = new AddressAdapter();
                                swipeTarget.setAdapter(adapter);
                                Mytoast.show(mContext, "暂无地址列表");
                            }
                            break;
                        case 1:
                            try {
                                Log.e("http", stringHttpResult.toString());
                                // A missing list key is treated as an empty page rather than as an
                                // error.
                                List mlist = (List) stringHttpResult.getData().get("list");
                                if (mlist == null) {
                                    mlist = new ArrayList();
                                }
                                // Later pages are appended to the existing list and the current
                                // adapter is refreshed. Page 1 swaps in the new list together with
                                // a new adapter.
                                if (page > 1) {
                                    list.addAll(mlist);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    list = mlist;
                                    adapter = new AddressAdapter();
                                    swipeTarget.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                // A malformed data field is only logged, and the list shown stays
                                // as it was.
                                e.printStackTrace();
                            }
                            break;
                    }
                }

            });
        } catch (Exception e) {
            // Stops the dialog started above when the post call itself throws.
            stop();
            e.printStackTrace();
        }
    }

    /**
     * Posts a delete for one address id. Only flag 1 reloads from page 1, which drops the removed
     * row and fetches the remaining rows fresh.
     */
    void deleteAddress(int a_id) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map map = new HashMap();
        map.put("cmd", "deleteAddress");
        map.put("a_id", a_id + "");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/addressApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> stringHttpResult) {
                    stop();
                    switch (stringHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "删除失败");
                            break;
                        case 1:
                            Mytoast.show(mContext, "删除成功");
                            page = 1;
                            getAddressList();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            stop();
            e.printStackTrace();
        }
    }

    /**
     * The add button opens ActivityAddressAdd with type 0, while the row edit button passes type 1
     * along with the row as JSON.
     */
    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(mContext, ActivityAddressAdd.class).putExtra("type", 0));
                break;
        }
    }

    /**
     * Makes the given address this member's default. On flag 1, the list reloads from page 1, and
     * getView then stores the newly marked row.
     */
    void setDefault(int a_id) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map map = new HashMap();
        map.put("cmd", "updateDefault");
        map.put("a_id", a_id + "");
        map.put("mem_id", LocalDate.getUserID(mContext) + "");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/addressApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onError(Throwable e) {
                    stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> stringHttpResult) {
                    stop();
                    switch (stringHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "设置失败");
                            break;
                        case 1:
                            Mytoast.show(mContext, "设置成功");
                            page = 1;
                            getAddressList();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            stop();
            e.printStackTrace();
        }
    }

    /**
     * Reads rows straight from the activity's list field, so a change to list appears only after a
     * new adapter is set or notifyDataSetChanged is called.
     */
    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // The adapter is never asked for items or ids; the item click listener reads list
            // directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder = null;
            // Recycles rows: a newly inflated view gets a Holder stored as its tag, and a reused
            // view gives its Holder back.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_address, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map map = list.get(i);
            holder.tvName.setText(MapUtil.getString(map, "a_linkman"));
            holder.tvPhone.setText(MapUtil.getString(map, "a_phone"));
            // Joins region and detail with a hyphen, so a_address "A" and a_detailed "B" display
            // as "A-B".
            holder.tvAddress.setText(MapUtil.getString(map, "a_address") + "-" + MapUtil.getString(map, "a_detailed"));
            holder.tvAddressName.setText(MapUtil.getString(map, "a_name"));
            holder.tvTag.setText(MapUtil.getString(map, "a_type"));
            int a_id = MapUtil.getInt(map, "a_id");
            int a_default = MapUtil.getInt(map, "a_default");
            // A row whose a_default is 1 gets the ticked icon and is saved as JSON under
            // default_address each time it is drawn, so the stored default follows the most
            // recently drawn default row.
            if (a_default == 1) {
                holder.imDefault.setImageResource(R.drawable.tick);
                SPUtils.put(mContext, "default_address", new Gson().toJson(map));
            } else {
                holder.imDefault.setImageResource(R.drawable.tick1);
            }
            // Listeners are set again on every bind, replacing those from the row's earlier
            // position, so a recycled view always acts on the row it now shows.
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityAddressAdd.class).putExtra("type", 1).putExtra("address", new Gson().toJson(map)));
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete request is sent only after the user confirms in this dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("是否删除该地址?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAddress(a_id);
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            });
            holder.tvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the default text on a row that is already the default sends no
                    // request; the icon listener below applies the same rule.
                    if (a_default == 1) {
                        return;
                    }
                    setDefault(a_id);
                }
            });
            holder.imDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (a_default == 1) {
                        return;
                    }
                    setDefault(a_id);
                }
            });
            return view;
        }

        /**
         * Its fields are filled from the row view by
         * ActivityAddress$AddressAdapter$Holder_ViewBinding through ButterKnife.bind.
         */
        class Holder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_phone)
            TextView tvPhone;
            @BindView(R.id.tv_address_name)
            TextView tvAddressName;
            @BindView(R.id.tv_tag)
            TextView tvTag;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.im_default)
            ImageView imDefault;
            @BindView(R.id.tv_default)
            TextView tvDefault;
            @BindView(R.id.im_edit)
            ImageView imEdit;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.im_delete)
            ImageView imDelete;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
