package com.eldaria.as_pdd;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** Starts the app, opens the me tab and a tile of its first style, and returns the screen it opened. */
public abstract class MeTabTestBase extends AppTestBase {

    protected static <T extends Activity> T fromMeTab(MainTabActivity main, int tile) {
        Fragment my0 = tab(main, 4).getChildFragmentManager().findFragmentByTag("my0");
        my0.getView().findViewById(tile).performClick();
        idle();
        return follow(main);
    }
}
