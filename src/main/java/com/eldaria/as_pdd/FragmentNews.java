/*
 * Shows the menu of message kinds and, on a tap, opens the matching message screen with an int
 * "type" extra. The four rows map onto two screens, and each screen tells its kinds apart by that
 * number. ButterKnife binds the click handler when the view is created and releases it when the
 * view is destroyed.
 */
package com.eldaria.as_pdd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldaria.as_pdd.news.ActivityNews1;
import com.eldaria.as_pdd.news.ActivityNews2;

/**
 * Messages tab: the kinds of message. Orders (type 1) and products (type 4) open ActivityNews1,
 * notices (type 2) and activities (type 3) open ActivityNews2.
 */
public class FragmentNews extends Fragment {
    /**
     * Kept from onCreateView so that onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_order, R.id.ll_goods, R.id.ll_notice, R.id.ll_activity})
    public void onViewClicked(View view) {
        // The tapped row's id picks both the target screen and the type value. For example, the
        // goods row opens ActivityNews1 with type 4.
        switch (view.getId()) {
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), ActivityNews1.class).putExtra("type", 1));
                break;
            case R.id.ll_goods:
                startActivity(new Intent(getActivity(), ActivityNews1.class).putExtra("type", 4));
                break;
            case R.id.ll_notice:
                startActivity(new Intent(getActivity(), ActivityNews2.class).putExtra("type", 2));
                break;
            case R.id.ll_activity:
                startActivity(new Intent(getActivity(), ActivityNews2.class).putExtra("type", 3));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed view, so the next onCreateView binds a
        // fresh one.
        unbinder.unbind();
    }
}
