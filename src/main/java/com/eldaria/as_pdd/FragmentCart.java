/*
 * Hosts the cart tab. It inflates its layout once, keeps it in the view field, and on every
 * onCreateView rebinds the views and runs init. init either sends a user who is not logged in to
 * ActivityLogin, or puts a FragmentCart0 child in the f_view container and gives btnChange a
 * one-item dialog that puts that same child back. onDestroyView releases the binding made in
 * onCreateView.
 */
package com.eldaria.as_pdd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.eldaria.as_pdd.cart.FragmentCart0;
import com.eldaria.as_pdd.cart.FragmentCart1;
import com.eldaria.as_pdd.login.ActivityLogin;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.util.StringUtil;

public class FragmentCart extends Fragment {
    Unbinder unbinder;
    Context mContext;
    /**
     * Kept across view destruction, so a later onCreateView returns this same view instead of
     * inflating again.
     */
    View view;
    @BindView(R.id.f_view)
    FrameLayout fView;
    @BindView(R.id.btn_change)
    Button btnChange;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_cart, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();

        }
        // Runs on every call because onDestroyView unbinds the fields while the cached view
        // survives; init below needs btnChange bound.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化
     */
    void init(){
        // When not logged in, only the login screen is started and StringUtil.fragment is set to
        // 1: no child is added and btnChange gets no listener.
        if (! LocalDate.ifLogin(mContext)){
            //登录
            startActivity(new Intent(mContext, ActivityLogin.class));
            StringUtil.fragment = 1;
            return;

        }

        // init runs on each onCreateView, so the tag lookup reuses a FragmentCart0 already held by
        // the child manager instead of adding a second one to f_view.
        Fragment existing = getChildFragmentManager().findFragmentByTag("cart0");
        FragmentCart0 f0 = existing != null ? (FragmentCart0) existing : new FragmentCart0();
        FragmentCart1 f1 = new FragmentCart1();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(R.id.f_view, f0, "cart0");
        }
        ft.show(f0)
                .commitAllowingStateLoss();
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] data = new String[]{"原版"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Only index 0 exists, so any pick replaces whatever is in f_view with the same f0
                // instance under tag cart0.
                builder.setItems(data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                                if (which == 0){
                                    getChildFragmentManager().beginTransaction().replace(R.id.f_view, f0, "cart0").commitAllowingStateLoss();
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
        unbinder.unbind();
    }
}
