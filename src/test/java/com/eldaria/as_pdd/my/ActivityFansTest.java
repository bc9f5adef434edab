/*
 * Robolectric tests for the fans list. A logged-in member's fans load as a first page of ten rows,
 * one load-more adds the rest, and a further load-more only reports the end; a member with no fans
 * gets the no-records toast and an empty adapter.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityFansTest extends AppTestBase {

    /**
     * Builds and sets up the activity, then idles so its first page has loaded before any
     * assertion reads the adapter.
     */
    private ActivityFans open() {
        ActivityFans activity = Robolectric.buildActivity(ActivityFans.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void pagesTheMembersFans() {
        login(1);
        ActivityFans activity = open();
        assertEquals(10, activity.lvList.getAdapter().getCount());
        View row = activity.lvList.getAdapter().getView(0, null, activity.lvList);
        assertEquals("粉丝1", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-02-01", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // Member 1 has 12 fans. The second page takes the count from 10 to 12, so the next
        // load-more finds nothing and toasts instead of adding rows.
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals(12, activity.lvList.getAdapter().getCount());
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
    }

    @Test
    public void aMemberWithoutFansSeesAnEmptyList() {
        login(2);
        ActivityFans activity = open();
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, activity.lvList.getAdapter().getCount());
    }
}
