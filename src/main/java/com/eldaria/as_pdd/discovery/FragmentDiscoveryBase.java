/*
 * Shared logic of the category browsers, where each subclass gives only a layout and the two list
 * views. The root view is inflated once and kept across view recreation. On that first pass the
 * click listeners are set and getTypes posts the home command. The reply fills typeList and
 * parents (the entries at ft_level 1), and showParents fills the left list and selects the first
 * parent. showChildren filters typeList for the chosen parent's children and rebuilds the right
 * adapter, whose click opens the goods list.
 */
package com.eldaria.as_pdd.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.good_list.ActivityGoodList;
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
 * The category browser behind FragmentDiscovery0 to 3: the home cmd's typeList, top categories
 * (ft_level 1) on the left, the chosen one's subcategories on the right; a subcategory opens
 * ActivityGoodList with ft_parent, ft_id and title.
 */
public abstract class FragmentDiscoveryBase extends Fragment {
    /**
     * The kept root view. It is reused on later onCreateView calls, so the loaded categories and
     * the listeners survive.
     */
    View view;
    Unbinder unbinder;
    Context mContext;
    /**
     * Every entry from the home reply. parents and children hold entries taken from it.
     */
    List<Map<String, Object>> typeList = new ArrayList<>();
    List<Map<String, Object>> parents = new ArrayList<>();
    /**
     * Must stay in the order of the right adapter, because the right click handler reads the entry
     * at the tapped position.
     */
    List<Map<String, Object>> children = new ArrayList<>();

    abstract int layout();

    /**
     * Can return null while no view is bound. The reply handler checks for that before filling the
     * lists.
     */
    abstract ListView left();

    abstract AbsListView right();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // First creation only: inflate, bind, set both listeners and request the categories.
        if (view == null) {
            view = inflater.inflate(layout(), container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            left().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    showChildren(position);
                }
            });
            right().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Map<String, Object> map = children.get(position);
                    startActivity(new Intent(mContext, ActivityGoodList.class)
                            .putExtra("ft_parent", MapUtil.getInt(map, "ft_parent"))
                            .putExtra("ft_id", MapUtil.getInt(map, "ft_id"))
                            .putExtra("title", MapUtil.getString(map, "ft_name")));
                }
            });
            getTypes();
        }
        // Runs on every call, binding the kept view again after onDestroyView released the last
        // binding.
        unbinder = ButterKnife.bind(this, view);
        // If categories arrived while the list had no adapter, for example because the reply came
        // when left() was null, the lists are filled now from the kept parents.
        if (left().getAdapter() == null && !parents.isEmpty()) {
            showParents();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showParents() {
        // Single choice mode lets setItemChecked mark the chosen parent through the activated item
        // layout.
        left().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        left().setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_activated_1, names(parents)));
        // Selecting index 0 shows the first parent's children straight away.
        showChildren(0);
    }

    /**
     * Keeps the input order, so name i belongs to entry i and list positions map back to entries.
     */
    List<String> names(List<Map<String, Object>> list) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> map : list) {
            names.add(MapUtil.getString(map, "ft_name"));
        }
        return names;
    }

    void showChildren(int position) {
        // Ignores positions past the parents list, such as 0 when there are no parents yet.
        if (position >= parents.size()) {
            return;
        }
        int ft_id = MapUtil.getInt(parents.get(position), "ft_id");
        // A new list is built for each selection rather than clearing the old one.
        children = new ArrayList<>();
        for (Map<String, Object> map : typeList) {
            // A child is any entry whose ft_parent equals the parent's ft_id and which is not
            // itself at level 1. For example, a parent with ft_id 5 collects the entries with
            // ft_parent 5.
            if (MapUtil.getInt(map, "ft_parent") == ft_id && MapUtil.getInt(map, "ft_level") != 1) {
                children.add(map);
            }
        }
        left().setItemChecked(position, true);
        right().setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names(children)));
    }

    /**
     * Without a connection, it shows a toast and sends nothing. If the connection check itself
     * throws, the exception is logged and the request is still sent.
     */
    void getTypes() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "home");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/homeApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    // Only flag 1 loads the categories. Flags 0, -1 and -2 show a toast, and any
                    // other flag does nothing beyond closing the dialog.
                    switch (result.getFlag()) {
                        case 1:
                            // typeList is taken straight from the reply data, and parents is
                            // rebuilt from it.
                            typeList = (List<Map<String, Object>>) result.getData().get("typeList");
                            parents = new ArrayList<>();
                            for (Map<String, Object> type : typeList) {
                                if (MapUtil.getInt(type, "ft_level") == 1) {
                                    parents.add(type);
                                }
                            }
                            // When no list is bound yet, filling is left to onCreateView's check
                            // on the next view creation.
                            if (left() != null) {
                                showParents();
                            }
                            break;
                        case 0:
                            Mytoast.show(mContext, "未查询到相关记录");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
