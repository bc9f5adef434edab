/*
 * Hosts the messages fragment alone for member 1, clicks each of its four entries and checks the
 * screen and "type" extra each one starts; the ActivityNews1 intents are also started to show that
 * screen comes up.
 */
package com.eldaria.as_pdd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldaria.as_pdd.news.ActivityNews1;
import com.eldaria.as_pdd.news.ActivityNews2;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The messages tab opens each kind of message with its type, and the order and goods lists open. */
public class FragmentNewsTest extends AppTestBase {

    /**
     * A bare FragmentActivity holds the fragment; commitNow attaches it at once, so its view
     * exists before the clicks.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void messagesTabOpensEachKind() {
        login(1);
        FragmentActivity activity = host(new FragmentNews());
        int[] ids = {R.id.ll_order, R.id.ll_goods, R.id.ll_notice, R.id.ll_activity};
        // Read with ids by index, e.g. ll_goods must start ActivityNews1 with type 4; 0 is what
        // getIntExtra gives if the extra is absent.
        int[] types = {1, 4, 2, 3};
        Class<?>[] screens = {ActivityNews1.class, ActivityNews1.class, ActivityNews2.class, ActivityNews2.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            idle();
            // Taking the next start consumes it, so each pass sees only the intent its own click
            // produced.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("type", 0));
            if (screens[i] == ActivityNews1.class) {
                open(ActivityNews1.class, next);
            }
        }
    }
}
