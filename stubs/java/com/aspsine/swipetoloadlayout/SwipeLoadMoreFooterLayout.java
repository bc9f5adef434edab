// Stand-in for SwipeToLoadLayout's SwipeLoadMoreFooterLayout (com.aspsine.swipetoloadlayout),
// written from the app's calls. A FrameLayout (XML children are kept) whose callbacks
// SwipeToLoadLayout calls when loading more starts and ends.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onLoadMore() {
    }

    public void onReset() {
    }
}
