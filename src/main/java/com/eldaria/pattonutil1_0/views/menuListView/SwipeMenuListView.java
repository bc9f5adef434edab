package com.eldaria.pattonutil1_0.views.menuListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The cart's list view (the swipe-menu extras are not used by the app). */
public class SwipeMenuListView extends ListView {
    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
