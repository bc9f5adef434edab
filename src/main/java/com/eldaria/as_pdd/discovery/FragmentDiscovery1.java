/*
 * Gives FragmentDiscoveryBase its layout, a list for the top categories and a grid for the
 * subcategories. The base class does the loading, the filling and the click handling.
 */
package com.eldaria.as_pdd.discovery;

import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eldaria.as_pdd.R;

/** Category browser, version 1 (see FragmentDiscoveryBase). */
public class FragmentDiscovery1 extends FragmentDiscoveryBase {
    RelativeLayout rlTitle;
    ListView lvLeft;
    GridView gvRight;

    @Override
    int layout() {
        return R.layout.fragment_discovery1;
    }

    @Override
    ListView left() {
        return lvLeft;
    }

    @Override
    AbsListView right() {
        return gvRight;
    }
}
