/*
 * Checks only that the member center screen sets up with its swipe views bound and that the back
 * arrow finishes it.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eldaria.as_pdd.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityMemberCenterTest extends AppTestBase {
    @Test
    public void opensBoundAndGoesBack() {
        ActivityMemberCenter activity = Robolectric.buildActivity(ActivityMemberCenter.class).setup().get();
        // Non-null fields show the view binding ran during setup.
        assertNotNull(activity.swipeTarget);
        assertNotNull(activity.swipeToLoad);
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
