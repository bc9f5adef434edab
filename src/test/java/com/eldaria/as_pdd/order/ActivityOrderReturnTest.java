/*
 * Robolectric tests for the refund orders list. Member 1 has two: one refunded with its cancel
 * button hidden and one still applying, and a row tap opens order detail with its o_code; member 2
 * gets an empty list.
 */
package com.eldaria.as_pdd.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityOrderReturnTest extends AppTestBase {

    @Test
    public void listsTheRefundOrdersAndOpensTheirDetails() {
        login(1);
        // The activity is built with an empty Intent and no extras.
        ActivityOrderReturn activity = Robolectric.buildActivity(ActivityOrderReturn.class, new Intent()).setup().get();
        idle();
        assertEquals(2, activity.swipeTarget.getAdapter().getCount());
        View row = activity.swipeTarget.getAdapter().getView(0, null, activity.swipeTarget);
        assertEquals("已退款", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        // A refunded order offers no cancel, so tv_cancel is gone on that row.
        assertEquals(View.GONE, row.findViewById(R.id.tv_cancel).getVisibility());
        row = activity.swipeTarget.getAdapter().getView(1, null, activity.swipeTarget);
        assertEquals("退款申请中", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        // ll_click starts detail, here for the second row's order 20250101100005.
        row.findViewById(R.id.ll_click).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityOrderInfo.class.getName(), info.getComponent().getClassName());
        assertEquals("20250101100005", info.getStringExtra("o_code"));
    }

    @Test
    public void aMemberWithoutRefundsSeesAnEmptyList() {
        login(2);
        ActivityOrderReturn activity = Robolectric.buildActivity(ActivityOrderReturn.class, new Intent()).setup().get();
        idle();
        assertEquals(0, activity.swipeTarget.getAdapter().getCount());
    }
}
