/*
 * Checks the tab activity as launched: it opens on tab 0, each of the five tabs adds its fragment
 * for a user who never signed in, back on the first tab shows a dialog instead of finishing, and
 * coming back to the me tab does not stack a second page.
 */
package com.eldaria.as_pdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainTabActivityTest extends AppTestBase {
    /**
     * Fragment tags by tab index, used to find the fragment each tab adds.
     */
    static final String[] TABS = {MainTabActivity.Tab1, MainTabActivity.Tab2, MainTabActivity.Tab3,
            MainTabActivity.Tab4, MainTabActivity.Tab5};

    static MainTabActivity open() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void startsOnHomeAndEachTabOpensForANewUser() {
        MainTabActivity activity = open();
        FragmentTabHost host = activity.findViewById(R.id.tabhost);
        assertEquals(0, host.getCurrentTab());
        for (int i = 0; i < TABS.length; i++) {
            host.setCurrentTab(i);
            idle();
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(TABS[i]);
            assertTrue(TABS[i], tab != null && tab.isAdded());
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnTheFirstTabAsksBeforeLeavingAndKeepsRunning() {
        MainTabActivity activity = open();
        // A back press is sent as both key halves, down then up, so the activity sees a whole
        // press whichever half it acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void comingBackToTheMeTabKeepsOnePage() {
        login(500);
        MainTabActivity activity = open();
        tab(activity, 4);
        tab(activity, 0);
        // After leaving the me tab and returning, its child fragment manager must hold one
        // fragment, not one per visit.
        assertEquals(1, tab(activity, 4).getChildFragmentManager().getFragments().size());
    }
}
