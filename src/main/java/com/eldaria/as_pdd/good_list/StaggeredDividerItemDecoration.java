package com.eldaria.as_pdd.good_list;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.eldaria.pattonutil1_0.util.DensityUtils;

/**
 * Even gaps of interval dp around the cells of a staggered grid: the outer columns get the full
 * gap on their outer side, neighbours share it.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int interval;

    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.interval = DensityUtils.dp2px(context, interval);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = 1;
        int index = 0;
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spans = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        int left = index == 0 ? interval : interval / 2;
        int right = index == spans - 1 ? interval : interval / 2;
        outRect.set(left, interval, right, 0);
    }
}
