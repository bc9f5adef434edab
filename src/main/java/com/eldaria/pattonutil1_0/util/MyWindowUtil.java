/*
 * Reads the width and height in pixels from the context's display metrics, exactly as those
 * metrics report them.
 */
package com.eldaria.pattonutil1_0.util;

import android.content.Context;

/** Screen size in pixels. */
public class MyWindowUtil {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
