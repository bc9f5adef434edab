/*
 * Hosts one of three product detail fragments in the f_view container. The choice comes from the
 * "sp_activity" value in an optional JSON "spec" intent extra: no spec shows f0, and 0, 1 or 2
 * pick f0, f1 or f2. Each fragment gets the product id, plus the spec when one was given. After
 * recreation the fragment restored in the container is reused instead of adding a new one. A
 * result coming back with a new spec replaces the shown fragment with the one its sp_activity
 * selects.
 */
package com.eldaria.as_pdd.goods_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.util.MapUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class ActivityGoodsDetail extends FragmentActivity {
    Context mContext;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.f_view)
    FrameLayout fView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        init();
    }

    FragmentGoodsDetail0 f0;
    FragmentGoodsDetail1 f1;
    FragmentGoodsDetail2 f2;

    void init() {
        // The change button is always hidden here.
        btnChange.setVisibility(View.GONE);
        // Three fresh fragments are always created; at most one of them is swapped below for a
        // fragment the manager restored.
        f0 = new FragmentGoodsDetail0();
        f1 = new FragmentGoodsDetail1();
        f2 = new FragmentGoodsDetail2();
        // After recreation the manager has already re-added the fragment in f_view, so only the
        // matching field is pointed at it. The early return keeps a second fragment from being
        // added on top and leaves its saved arguments as they were.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.f_view);
        if (restored != null) {
            if (restored instanceof FragmentGoodsDetail0) {
                f0 = (FragmentGoodsDetail0) restored;
            } else if (restored instanceof FragmentGoodsDetail1) {
                f1 = (FragmentGoodsDetail1) restored;
            } else if (restored instanceof FragmentGoodsDetail2) {
                f2 = (FragmentGoodsDetail2) restored;
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("p_id", getIntent().getIntExtra("p_id", 0));
        String spec = getIntent().getStringExtra("spec");
        // A null or empty spec shows f0 with only p_id in its arguments.
        if (TextUtils.isEmpty(spec)) {
            f0.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.f_view, f0, "home0")
                    .show(f0)
                    .commitAllowingStateLoss();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            // Gson parses the spec into a generic map, and sp_activity is read from it through
            // MapUtil.getInt.
            Map<String, Object> map = gson.fromJson(spec, type);
            // A value other than 0, 1 or 2 adds no fragment, so the container stays empty.
            if (MapUtil.getInt(map, "sp_activity") == 0) {
                bundle.putString("spec", spec);
                f0.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.f_view, f0, "home0")
                        .show(f0)
                        .commitAllowingStateLoss();
            } else if (MapUtil.getInt(map, "sp_activity") == 1) {
                bundle.putString("spec", spec);
                f1.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.f_view, f1, "home1")
                        .show(f1)
                        .commitAllowingStateLoss();
            } else if (MapUtil.getInt(map, "sp_activity") == 2) {
                bundle.putString("spec", spec);
                f2.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.f_view, f2, "home2")
                        .show(f2)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so this branch runs only for result code -2; every other result is
        // ignored.
        if (resultCode == RESULT_OK - 1) {
            String spec = data.getStringExtra("spec");
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> map = gson.fromJson(spec, type);
            Bundle bundle = new Bundle();
            // The new arguments always carry the p_id from the launching intent together with the
            // returned spec.
            bundle.putInt("p_id", getIntent().getIntExtra("p_id", 0));
            if (MapUtil.getInt(map, "sp_activity") == 0) {
                bundle.putString("spec", spec);
                f0.setArguments(bundle);
                // A fragment already on screen is given the new bundle through updateBundle as
                // well as through its arguments.
                if (f0.isAdded()) {
                    f0.updateBundle(bundle);
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.f_view, f0, "home0")
                        .commitAllowingStateLoss();
            } else if (MapUtil.getInt(map, "sp_activity") == 1) {
                bundle.putString("spec", spec);
                f1.setArguments(bundle);
                if (f1.isAdded()) {
                    f1.updateBundle(bundle);
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.f_view, f1, "home0")
                        .commitAllowingStateLoss();
            } else if (MapUtil.getInt(map, "sp_activity") == 2) {
                bundle.putString("spec", spec);
                f2.setArguments(bundle);
                if (f2.isAdded()) {
                    f2.updateBundle(bundle);
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.f_view, f2, "home0")
                        .commitAllowingStateLoss();
            }
        }
    }
}
