// Stand-in for the helper library's load-more footer, written from the app's calls: a
// SwipeLoadMoreFooterLayout showing its state in a TextView. Children given in XML are kept.
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;

public class FooterView extends SwipeLoadMoreFooterLayout {
    private final TextView tvState;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tvState = new TextView(context);
        tvState.setPadding(pad, pad, pad, pad);
        tvState.setText("上拉加载更多");
        addView(tvState, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onLoadMore() {
        tvState.setText("正在加载");
    }

    @Override
    public void onReset() {
        tvState.setText("上拉加载更多");
    }
}
