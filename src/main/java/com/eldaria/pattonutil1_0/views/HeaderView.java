// Stand-in for the helper library's pull-to-refresh header, written from the app's calls: a
// SwipeRefreshHeaderLayout showing its state in a TextView. Children given in XML are kept.
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;

public class HeaderView extends SwipeRefreshHeaderLayout {
    private final TextView tvState;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tvState = new TextView(context);
        tvState.setPadding(pad, pad, pad, pad);
        tvState.setText("下拉刷新");
        addView(tvState, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onRefresh() {
        tvState.setText("正在刷新");
    }

    @Override
    public void onReset() {
        tvState.setText("下拉刷新");
    }
}
