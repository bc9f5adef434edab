/*
 * Gives FragmentDiscoveryBase its layout and two plain lists: one for the top categories and one
 * for the chosen category's subcategories.
 */
package com.eldaria.as_pdd.discovery;

import android.widget.AbsListView;
import android.widget.ListView;

import com.eldaria.as_pdd.R;

/** Category browser, version 0 (see FragmentDiscoveryBase). */
public class FragmentDiscovery0 extends FragmentDiscoveryBase {
    ListView lvLeft;
    ListView lvRight;

    @Override
    int layout() {
        return R.layout.fragment_discovery0;
    }

    @Override
    ListView left() {
        return lvLeft;
    }

    @Override
    AbsListView right() {
        return lvRight;
    }
}
