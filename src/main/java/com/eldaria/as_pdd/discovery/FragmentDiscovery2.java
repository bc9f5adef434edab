/*
 * Gives FragmentDiscoveryBase a list and a grid, and adds header tabs and rows of labels above
 * them. The first time the view is created, it sets the label texts and selects the first tab.
 * onViewClicked then either switches which tab's underline and row are visible, or recolors one
 * row of labels so that only the tapped label uses the primary color.
 */
package com.eldaria.as_pdd.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldaria.as_pdd.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * Category browser, version 2 (see FragmentDiscoveryBase), with two header tabs: ll_type shows the
 * banner row ll_index, ll_type2 the brand row ll_index2; the labels in each row mark the tapped one.
 */
public class FragmentDiscovery2 extends FragmentDiscoveryBase {
    RelativeLayout rlTitle;
    ListView lvLeft;
    GridView gvRight;
    View vLine;
    LinearLayout llType;
    View vLine2;
    LinearLayout llType2;
    TextView tvMen;
    TextView tvWomen;
    TextView tvKids;
    TextView tvblk;
    LinearLayout llIndex;
    RollPagerView rpDiscovery;
    LinearLayout llIndex2;
    TextView tvLogo;
    TextView tvLogoNew;
    TextView tvLogoHot;

    @Override
    int layout() {
        return R.layout.fragment_discovery2;
    }

    @Override
    ListView left() {
        return lvLeft;
    }

    @Override
    AbsListView right() {
        return gvRight;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // view is the base class's kept root, and it is null only before the first inflation.
        // Reading it before calling super means the labels are set and the first tab is selected
        // once, not again each time the view is recreated.
        boolean first = view == null;
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (first) {
            tvMen.setText("男士");
            tvWomen.setText("女士");
            tvKids.setText("儿童");
            tvblk.setText("潮流");
            tvLogo.setText("品牌");
            tvLogoNew.setText("新品");
            tvLogoHot.setText("热门");
            // Passing llType sets the starting state: the first underline and ll_index are shown,
            // and ll_index2 is hidden.
            onViewClicked(llType);
        }
        return v;
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
            case R.id.ll_type2:
                // For ll_type, the first underline and ll_index show, while the second underline
                // turns INVISIBLE (it keeps its space) and ll_index2 turns GONE. For ll_type2 it
                // is the other way round.
                boolean first = view.getId() == R.id.ll_type;
                vLine.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
                vLine2.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
                llIndex.setVisibility(first ? View.VISIBLE : View.GONE);
                llIndex2.setVisibility(first ? View.GONE : View.VISIBLE);
                break;
            default:
                // Any other view counts as a label. A brand label recolors tvLogo, tvLogoNew and
                // tvLogoHot, and any other view recolors tvMen, tvWomen, tvKids and tvblk. For
                // example, tapping tvKids gives it colorPrimary and gives the other three
                // word_color.
                boolean brand = view == tvLogo || view == tvLogoNew || view == tvLogoHot;
                for (TextView tv : brand ? new TextView[]{tvLogo, tvLogoNew, tvLogoHot} : new TextView[]{tvMen, tvWomen, tvKids, tvblk}) {
                    tv.setTextColor(ContextCompat.getColor(mContext, tv == view ? R.color.colorPrimary : R.color.word_color));
                }
                break;
        }
    }
}
