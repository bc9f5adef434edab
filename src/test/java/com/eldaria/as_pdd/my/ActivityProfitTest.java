/*
 * Checks that the profit screen sets up and that tapping iv_back, looked up by id, finishes the
 * activity.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertTrue;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityProfitTest extends AppTestBase {
    @Test
    public void opensAndGoesBack() {
        ActivityProfit activity = Robolectric.buildActivity(ActivityProfit.class).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
