// Stand-in for MarqueeView (com.sunfusheng.marqueeview), written from the app's calls: the app only
// binds it as a view, so it is a plain ViewFlipper.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
