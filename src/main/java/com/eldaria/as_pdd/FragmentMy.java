/*
 * Hosts the personal-centre tab. It inflates its layout once, keeps it in the view field, and on
 * every onCreateView rebinds the views and runs init. init sends a user who is not logged in to
 * ActivityLogin. Otherwise it reads the stored centerType to choose one of three child fragments
 * for f_view, and gives btnChange a dialog that swaps in any of those three.
 */
package com.eldaria.as_pdd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldaria.as_pdd.login.ActivityLogin;
import com.eldaria.as_pdd.my.FragmentMy0;
import com.eldaria.as_pdd.my.FragmentMy1;
import com.eldaria.as_pdd.my.FragmentMy2;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.util.StringUtil;

public class FragmentMy extends Fragment {
    Unbinder unbinder;
    Context mContext;
    View view;
    @BindView(R.id.f_view)
    FrameLayout fView;
    @BindView(R.id.btn_change)
    Button btnChange;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();

        }
        // Rebinding on every call is needed because onDestroyView unbinds the fields while the
        // cached view survives; init uses btnChange right after.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化
     */
    void init() {
        // When not logged in, only the login screen is started and StringUtil.fragment is set to
        // 1; no child is placed and btnChange gets no listener.
        if (!LocalDate.ifLogin(mContext)) {
            //登录
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment = 1;
            return;

        }
        //个人中心
        int a = (int) SPUtils.get(mContext, "centerType", 0);
        FragmentMy0 f0 = new FragmentMy0();
        FragmentMy1 f1 = new FragmentMy1();
        FragmentMy2 f2 = new FragmentMy2();
        // replace is used instead of add because init runs on each onCreateView: every run swaps
        // the earlier child in f_view for new instances rather than stacking another child in the
        // container.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (a) {
            case 1:
            case 0:
                ft.replace(R.id.f_view, f0, "my0").show(f0).commitAllowingStateLoss();
                break;
            case 2:
                ft.replace(R.id.f_view, f1, "my1").show(f1).commitAllowingStateLoss();
                break;
            case 3:
                ft.replace(R.id.f_view, f2, "my2").show(f2).commitAllowingStateLoss();
                break;
            default:
                ft.replace(R.id.f_view, f0, "my0").show(f0).commitAllowingStateLoss();
                break;
        }
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] data = new String[]{"原版", "花生日记版","券妈妈版"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // which 0, 1 and 2 map to f0, f1 and f2 with tags my0, my1 and my2; these are the
                // instances from the latest init run.
                builder.setItems(data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f0, "my0").commitAllowingStateLoss();
                        }
                        if (which == 1) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f1, "my1").commitAllowingStateLoss();
                        }
                        if (which == 2) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f2, "my2").commitAllowingStateLoss();
                        }
                    }
                });
                builder.show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields only; the next onCreateView rebinds the kept view and runs init
        // again.
        unbinder.unbind();
    }
}
