/*
 * Tests the rating screen Activity_Eva. open() reaches it the way a member does: from the order
 * list's rate button, whose for-result intent is reused to build the screen. One test rates with
 * text and five album photos, then checks the stored review, the result handed back and the
 * emptied order list. The other test marks the order rated after the screen opened and expects a
 * refusal.
 */
package com.eldaria.as_pdd.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.eldaria.as_pdd.AppTestBase;

import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import stubserver.Store;

public class Activity_EvaTest extends AppTestBase {

    /**
     * list and started are set by open() and read again when the rating result is handed back to
     * the order list.
     */
    private ActivityOrder list;
    private ShadowActivity.IntentForResult started;

    /** Opened as ActivityOrder's rate button does, from the "to rate" tab. */
    private Activity_Eva open() {
        // The order list is opened on tab 7; its first row's rate button starts the rating screen
        // for result with request code 1024, and the checks below show that row is order 4.
        list = ActivityOrderTest.open(7);
        ActivityOrderTest.row(list, 0).findViewById(R.id.tv_eva).performClick();
        started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1024, started.requestCode);
        return Robolectric.buildActivity(Activity_Eva.class, started.intent).setup().get();
    }

    private static View product(Activity_Eva activity) {
        return activity.lvGoodVea.getAdapter().getView(0, null, activity.lvGoodVea);
    }

    /** Taps the grid's add cell and picks from the album; the picked file is uploaded. */
    private static void addPhoto(Activity_Eva activity) {
        GridView gv = product(activity).findViewById(R.id.gv);
        // The add cell is the grid's last cell; its im opens a list dialog whose item 1 picks from
        // the album, and the picked file is uploaded.
        View cell = gv.getAdapter().getView(gv.getAdapter().getCount() - 1, null, gv);
        cell.findViewById(R.id.im).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
    }

    @Test
    public void ratesAReceivedOrderWithTextAndPhotos() {
        login(1);
        Activity_Eva activity = open();
        assertEquals("服装专营店", activity.tvShopName.getText().toString());
        // starBar2 is set to 3 while the stored d_score is 5, so d_score is not taken from
        // starBar2.
        activity.starBar2.setStarMark(3);
        EditText text = product(activity).findViewById(R.id.ed_eva);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP touch reaches the field before the text is typed, as a tap by the user
        // would.
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        text.setText("很暖和");
        for (int i = 0; i < 5; i++) addPhoto(activity);
        GridView gv = product(activity).findViewById(R.id.gv);
        // After five picks the grid holds five cells and each shows its close icon, so no add cell
        // is left.
        assertEquals(5, gv.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, gv.getAdapter().getView(i, null, gv).findViewById(R.id.im_close).getVisibility());
        }

        activity.tvFabu.performClick();
        idle();
        assertEquals("评价成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("eva", 0));
        Map<String, Object> review = Store.rows("reviews").get(Store.rows("reviews").size() - 1);
        assertEquals("P902", review.get("p_code"));
        assertEquals("很暖和", review.get("d_content"));
        assertEquals(5, Store.num(review.get("d_score")));
        assertEquals(1, Store.num(review.get("mem_id")));
        // Every stored picture is an upload path, checked here on the first and the fifth.
        assertTrue(((String) review.get("d_pic1")).startsWith("upload/"));
        assertTrue(((String) review.get("d_pic5")).startsWith("upload/"));
        // Rating moves order 4's a_logistics to 3.
        assertEquals(3, Store.num(Store.find("orders", "o_id", 4).get("a_logistics")));

        // Handing the eva=1 result back to the list leaves the to-rate tab with no rows.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        idle();
        assertEquals(0, list.swipeTarget.getAdapter().getCount());
    }

    @Test
    public void anOrderRatedMeanwhileIsRefused() {
        login(1);
        Activity_Eva activity = open();
        int reviews = Store.rows("reviews").size();
        // The order is marked rated after the screen opened, so the refusal comes from the check
        // on submit and no review row is added.
        Store.find("orders", "o_id", 4).put("o_appraise_state", 1);
        activity.tvFabu.performClick();
        idle();
        assertEquals("评价失败", toast());
        assertEquals(reviews, Store.rows("reviews").size());
    }
}
