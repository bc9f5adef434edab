/*
 * Shows a list of cities fetched from the server and returns the tapped one to the caller.
 * onCreate sets the title from the incoming "city" extra, wires the tap handler and calls
 * getCityList. getCityList posts cmd=getCityList, and on flag 1 it replaces the list field with
 * data.list and builds an adapter of the city_name values. The tap handler reads that same list
 * field by position. Other flags and transport errors only hide the loading dialog and show a
 * toast.
 */
package com.eldaria.as_pdd.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.URLs;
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
 * Lists the cities (extra "city" is the current one, shown in the title); a tap hands back
 * "city" (name) and "ID" (city id) with RESULT_OK.
 */
public class CityPickerActivity extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.lv_city)
    ListView lvCity;

    Context mContext;
    /**
     * Server rows for the cities. The list view has no adapter until a load succeeds, so no row
     * can be tapped before this is filled. Each successful load replaces it whole.
     */
    List<Map<String, Object>> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        // Kept so the anonymous callbacks can show toasts and build the adapter against this
        // activity.
        mContext = this;
        setContentView(R.layout.activity_city_picker);
        ButterKnife.bind(this);
        String city = getIntent().getStringExtra("city");
        // With no extra, the title stays blank instead of showing the label followed by "null".
        tvCity.setText(city == null ? "" : "当前城市：" + city);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly. This holds because the adapter's names are built
                // from list in the same order, one per entry.
                Map<String, Object> map = list.get(position);
                // The caller reads the name under "city" and the numeric id under "ID". Both are
                // taken from the row map's city_name and city_id.
                setResult(RESULT_OK, new Intent()
                        .putExtra("city", MapUtil.getString(map, "city_name"))
                        .putExtra("ID", MapUtil.getInt(map, "city_id")));
                // setResult is called before finish so the result is delivered when the screen
                // closes.
                finish();
            }
        });
        getCityList();
    }

    void getCityList() {
        // If the availability check itself throws, the exception is only printed and the request
        // is still sent.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "getCityList");
        // Every branch of onSuccess and onError stops this dialog.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.GET_CITY, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    // Flag 1 carries data, 0 means no records, and -1/-2 are server errors. Any
                    // other flag leaves the screen unchanged apart from the dialog already being
                    // stopped.
                    switch (result.getFlag()) {
                        case 1:
                            // The field is reassigned rather than appended to, so a reload never
                            // duplicates rows.
                            list = (List<Map<String, Object>>) result.getData().get("list");
                            List<String> names = new ArrayList<>();
                            for (Map<String, Object> m : list) {
                                names.add(MapUtil.getString(m, "city_name"));
                            }
                            lvCity.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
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
            // A failure while building or sending the request is only printed, and the loading
            // dialog started above stays up.
            e.printStackTrace();
        }
    }

    /**
     * Closing without setResult gives the caller Activity.RESULT_CANCELED.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
