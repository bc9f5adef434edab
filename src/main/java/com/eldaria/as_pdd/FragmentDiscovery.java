/*
 * Hosts the discovery tab and lets the user switch which of four child fragments fills its f_view
 * container. The layout is inflated and init runs only on the first onCreateView; later calls just
 * rebind the cached view. init reads the stored productType to add a starting child, then gives
 * btnChange a dialog whose choice swaps in one of the four children created in that same init
 * call.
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

import com.eldaria.as_pdd.discovery.FragmentDiscovery0;
import com.eldaria.as_pdd.discovery.FragmentDiscovery1;
import com.eldaria.as_pdd.discovery.FragmentDiscovery2;
import com.eldaria.as_pdd.discovery.FragmentDiscovery3;
import com.eldaria.pattonutil1_0.util.SPUtils;

public class FragmentDiscovery extends Fragment {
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
        // fragment instance even when the view is recreated.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_discovery, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            init();

        }
        // Rebinds on every call, since onDestroyView unbinds the fields while the cached view, and
        // the click listener already set on its button, stay in place.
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
        // productType picks the starting child: 1 or any unlisted value, 0 included, gives
        // FragmentDiscovery0, and 2 to 5 all give FragmentDiscovery2; FragmentDiscovery1 and
        // FragmentDiscovery3 are reached only through the dialog.
        int a = (int)SPUtils.get(mContext, "productType", 0);
        FragmentDiscovery0 f0 = new FragmentDiscovery0();
        FragmentDiscovery1 f1 = new FragmentDiscovery1();
        FragmentDiscovery2 f2 = new FragmentDiscovery2();
        FragmentDiscovery3 f3 = new FragmentDiscovery3();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (a){
            case 1:
                ft.add(R.id.f_view, f0, "discovery0").show(f0).commitAllowingStateLoss();
                break;
            case 2:
                ft.add(R.id.f_view, f2, "discovery2").show(f2).commitAllowingStateLoss();
                break;
            case 3:
                ft.add(R.id.f_view, f2, "discovery2").show(f2).commitAllowingStateLoss();
                break;
            case 4:
                // For example, productType 4 adds f2 under tag discovery2 and shows it.
                ft.add(R.id.f_view, f2, "discovery2").show(f2).commitAllowingStateLoss();
                break;
            case 5:
                ft.add(R.id.f_view, f2, "discovery2").show(f2).commitAllowingStateLoss();
                break;
            default:
                ft.add(R.id.f_view, f0, "discovery0").show(f0).commitAllowingStateLoss();
                break;
        }
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            String[] data = new String[]{"原版","G+优选版","有货版","识货版"};
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Item index which maps directly to f0 to f3 and tags discovery0 to discovery3.
            // replace removes whatever child sits in f_view first, and the objects used are those
            // built in init, so choosing an item again reattaches the same instance.
            builder.setItems(data, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f0, "discovery0").commitAllowingStateLoss();
                        }
                        if (which == 1) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f1, "discovery1").commitAllowingStateLoss();
                        }
                        if (which == 2) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f2, "discovery2").commitAllowingStateLoss();
                        }
                        if (which == 3) {
                            getChildFragmentManager().beginTransaction().replace(R.id.f_view, f3, "discovery3").commitAllowingStateLoss();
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
        // Releases the fields only; the view field keeps the layout for the next onCreateView.
        unbinder.unbind();
    }
}
