/*
 * Hosts the home tab and lets the user switch which of six child fragments fills its f_view
 * container. The layout is inflated and init runs only on the first onCreateView, and later calls
 * just rebind the cached view. init reads the stored homeType to add a starting child, then gives
 * btnChange a dialog whose choice replaces the current child with one of the six instances built
 * in that same init call.
 */
package com.eldaria.as_pdd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.eldaria.as_pdd.home.FragmentHome0;
import com.eldaria.as_pdd.home.FragmentHome1;
import com.eldaria.as_pdd.home.FragmentHome2;
import com.eldaria.as_pdd.home.FragmentHome3;
import com.eldaria.as_pdd.home.FragmentHome4;
import com.eldaria.as_pdd.home.FragmentHome5;
import com.eldaria.pattonutil1_0.util.SPUtils;

public class FragmentHome extends Fragment {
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
        // Only the first call inflates and runs init, so the starting child is added once per
        // fragment instance.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            init();

        }
        // Rebinds on every call because onDestroyView unbinds the fields while the cached view and
        // its button listener remain.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化
     */
    void init(){
        // homeType 1 to 4 picks FragmentHome1 to FragmentHome4, 6 picks FragmentHome5, and 5, 0 or
        // any other value picks FragmentHome0.
        int a = (int)SPUtils.get(mContext, "homeType", 0);
        FragmentHome0 f0 = new FragmentHome0();
        FragmentHome1 f1 = new FragmentHome1();
        FragmentHome2 f2 = new FragmentHome2();
        FragmentHome3 f3 = new FragmentHome3();
        FragmentHome4 f4 = new FragmentHome4();
        FragmentHome5 f5 = new FragmentHome5();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (a){
            case 1:
                ft.add(R.id.f_view, f1, "home1").show(f1).commitAllowingStateLoss();
                break;
            case 2:
                ft.add(R.id.f_view, f2, "home2").show(f2).commitAllowingStateLoss();
                break;
            case 3:
                ft.add(R.id.f_view, f3, "home3").show(f3).commitAllowingStateLoss();
                break;
            case 4:
                ft.add(R.id.f_view, f4, "home4").show(f4).commitAllowingStateLoss();
                break;
            case 5:
                // The stored value and the dialog index use different numbers: stored 5 shows f0
                // here, while dialog index 5 shows f5; stored 6 is what leads to f5.
                ft.add(R.id.f_view, f0, "home0").show(f0).commitAllowingStateLoss();
                break;
            case 6:
                ft.add(R.id.f_view, f5, "home5").show(f5).commitAllowingStateLoss();
                break;
            default:
                ft.add(R.id.f_view, f0, "home0").show(f0).commitAllowingStateLoss();
                break;
        }
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            String[] data = new String[]{"原版","淘粉吧版","拼多多品牌馆","拼多多爱逛街版","拼多多电器城版","花生日记版"};
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // which runs 0 to 5 in list order and maps to f0 to f5 with tags home0 to home5. Each
            // replace removes the child now in f_view. The listener only changes the child manager
            // and leaves homeType as stored, so a new FragmentHome instance starts again from the
            // stored value.
            builder.setItems(data, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f0, "home0").commitAllowingStateLoss();
                        }
                        if (which == 1) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f1, "home1").commitAllowingStateLoss();
                        }
                        if (which == 2) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f2, "home2").commitAllowingStateLoss();
                        }
                        if (which == 3) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f3, "home3").commitAllowingStateLoss();
                        }
                        if (which == 4){
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f4, "home4").commitAllowingStateLoss();
                        }
                        if (which == 5){
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f5, "home5").commitAllowingStateLoss();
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
        // Releases the fields only; the view field keeps the layout for reuse.
        unbinder.unbind();
    }
}
