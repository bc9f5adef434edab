/*
 * Supplies FragmentDiscoveryBase with the fragment_discovery3 layout and its two lists: left()
 * hands over lvLeft and right() hands over lvRight.
 */
package com.eldaria.as_pdd.discovery;

import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eldaria.as_pdd.R;

/** Category browser, version 3 (see FragmentDiscoveryBase). */
public class FragmentDiscovery3 extends FragmentDiscoveryBase {
    RelativeLayout rlTitle;
    ListView lvLeft;
    ListView lvRight;
    LinearLayout llIndex;

    @Override
    int layout() {
        return R.layout.fragment_discovery3;
    }

    @Override
    ListView left() {
        return lvLeft;
    }

    /**
     * The return type is AbsListView, so this method could return any list or grid; this class
     * returns a ListView.
     */
    @Override
    AbsListView right() {
        return lvRight;
    }
}
