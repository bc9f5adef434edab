// Stand-in for SwipeToLoadLayout's SwipeRefreshHeaderLayout (com.aspsine.swipetoloadlayout),
// written from the app's calls. A FrameLayout (XML children are kept) whose callbacks
// SwipeToLoadLayout calls when refreshing starts and ends.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshHeaderLayout extends FrameLayout {
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onRefresh() {
    }

    public void onReset() {
    }
}
