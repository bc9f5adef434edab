/*
 * Robolectric tests for the notices list, opened with type extra 2, or 3 for the empty case.
 * Member 1's notices page to ten and then twelve. Marking one read, or deleting one after
 * confirming, updates the Store and reloads the first page, which the ids helper checks holds each
 * msg_id once; member 2 sees an empty list and the no-records toast.
 */
package com.eldaria.as_pdd.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

public class ActivityNews2Test extends AppTestBase {

    private ActivityNews2 open() {
        ActivityNews2 activity = Robolectric.buildActivity(ActivityNews2.class,
                new Intent().putExtra("type", 2)).setup().get();
        idle();
        return activity;
    }

    private View row(ActivityNews2 activity, int i) {
        return activity.swipeTarget.getAdapter().getView(i, null, activity.swipeTarget);
    }

    /** The msg_ids shown, in order. */
    private static List<Integer> ids(ActivityNews2 activity) {
        List<Integer> ids = new ArrayList<>();
        // This reads the whole backing list, so any duplicate left behind by a reload would show
        // here.
        for (Map<String, Object> m : activity.list) ids.add(((Number) m.get("msg_id")).intValue());
        return ids;
    }

    @Test
    public void marksANoticeReadAndShowsEachRowOnce() {
        login(1);
        ActivityNews2 activity = open();
        assertEquals(10, activity.swipeTarget.getAdapter().getCount());
        assertEquals("公告1", ((TextView) row(activity, 0).findViewById(R.id.tv_title)).getText().toString());
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals(12, activity.swipeTarget.getAdapter().getCount());

        // tv_read on row 0 marks msg 1 read; the list is then back to ids 1 to 10, and that row
        // hides its read button.
        row(activity, 0).findViewById(R.id.tv_read).performClick();
        idle();
        assertEquals(1, Store.num(Store.find("messages", "msg_id", 1).get("msg_read")));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids(activity));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.tv_read).getVisibility());
    }

    @Test
    public void deletesANoticeAfterConfirmingAndShowsEachRowOnce() {
        login(1);
        ActivityNews2 activity = open();
        activity.swipeToLoad.setLoadingMore(true);
        idle();

        row(activity, 1).findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_cancel).performClick();
        idle();
        // Cancel keeps all 12 rows.
        assertEquals(12, activity.swipeTarget.getAdapter().getCount());

        row(activity, 1).findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_sure).performClick();
        idle();
        assertNull(Store.find("messages", "msg_id", 2));
        // Msg 2 is gone from the Store, and the reloaded first page shifts up by one: 1, then 3 to
        // 11.
        assertEquals(Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10, 11), ids(activity));
    }

    @Test
    public void aMemberWithoutNoticesSeesAnEmptyList() {
        login(2);
        // Member 2 has no notices under type 3, so the adapter is empty and a toast says so.
        ActivityNews2 activity = Robolectric.buildActivity(ActivityNews2.class,
                new Intent().putExtra("type", 3)).setup().get();
        idle();
        assertEquals(0, activity.swipeTarget.getAdapter().getCount());
        assertEquals("未查询到相关记录", toast());
    }
}
