/*
 * Computes the spacing around each cell of a grid list and paints that spacing in one colour. The
 * Builder turns dimension and colour resources into pixel sizes and a colour int through its
 * Context, and build() copies them into final fields. getItemOffsets reserves the space: none to
 * the right of a row's last column, and none below the last row unless showLastLine is set. onDraw
 * then fills, under every laid-out child, a bar below it and a bar to its right.
 */
package com.eldaria.as_pdd.good_list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing: a horizontal span to the right of each cell but the last of its row, a vertical
 * span below each row (below the last row too when showLastLine), both filled with one colour.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int hSpan;
    private final int vSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder b) {
        hSpan = b.hSpan;
        vSpan = b.vSpan;
        showLastLine = b.showLastLine;
        paint.setColor(b.color);
    }

    /**
     * Any layout manager other than GridLayoutManager, including none, counts as one column, so
     * each item forms its own row.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = spanCount(parent);
        int pos = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The last row starts at count minus the size of the partial row, or minus a full row when
        // count divides evenly. With 3 spans, 10 items gives 10 - 1, so only position 9 is in it;
        // 9 items gives 9 - 3, so positions 6 to 8 are.
        boolean lastRow = pos >= count - (count % spans == 0 ? spans : count % spans);
        // A position with pos % spans == spans - 1 ends a row, so with 3 spans positions 2, 5 and
        // 8 get no right offset.
        int right = (pos % spans == spans - 1) ? 0 : hSpan;
        int bottom = (lastRow && !showLastLine) ? 0 : vSpan;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom bar runs hSpan past the child's right edge, so it also fills the corner
            // where the right bar meets the gap below.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + hSpan, child.getBottom() + vSpan, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + hSpan, child.getBottom(), paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int hSpan;
        private int vSpan;
        /**
         * Stays 0 unless setColorResource runs, which makes the paint fully transparent.
         */
        private int color;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int id) {
            hSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int id) {
            vSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder setColorResource(@ColorRes int id) {
            color = ContextCompat.getColor(context, id);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
