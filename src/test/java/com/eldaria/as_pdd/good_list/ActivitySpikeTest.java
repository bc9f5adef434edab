/*
 * Tests the flash-sale screen and hosts two helpers that other list tests import: openTile starts
 * the app, taps a home tile and returns the screen it started, and text reads a TextView from a
 * row. The first test reads the running session's countdown from its hour, minute and second
 * fields and bounds it. It then switches to the coming tab and opens a product. The second test
 * clears seckill_sessions to check the failure toasts on both tabs.
 */
package com.eldaria.as_pdd.good_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;

import org.junit.Test;

import stubserver.Store;

public class ActivitySpikeTest extends AppTestBase {

    /** The home tab's flash-sale tile, as the app opens it. */
    static <T extends android.app.Activity> T openTile(int tile) {
        MainTabActivity main = startApp();
        main.findViewById(tile).performClick();
        // idle() lets the click's queued work run, so the started screen exists when follow reads
        // it.
        idle();
        return follow(main);
    }

    static String text(View row, int id) {
        // A wrong id type fails with ClassCastException and an id missing from the row fails with
        // NullPointerException, either of which stops the test at this lookup.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void runningSessionCountsDownAndComingTabListsItsGoods() {
        ActivitySpike spike = openTile(R.id.ll_miao);
        assertEquals(View.VISIBLE, spike.flTop.getVisibility());
        assertTrue(spike.tvTime.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d 正在疯抢"));
        // Turns HH:MM:SS into seconds, e.g. 00:12:30 gives 0*3600 + 12*60 + 30 = 750.
        int left = Integer.parseInt(spike.tvHour.getText().toString()) * 3600
                + Integer.parseInt(spike.tvMin.getText().toString()) * 60 + Integer.parseInt(spike.tvSec.getText().toString());
        // The countdown must be positive and at most 30 minutes (1800 s); on failure the message
        // is the seconds value.
        assertTrue("" + left, left > 0 && left <= 30 * 60);
        ListView lv = spike.lvList;
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("智能电饭煲", text(row, R.id.tv_title));
        assertEquals("25%", text(row, R.id.tv_percent));
        assertEquals("199", text(row, R.id.tv_now_price));

        spike.llTabOut.performClick();
        idle();
        assertEquals(1, lv.getAdapter().getCount());
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals("空气炸锅", text(row, R.id.tv_title));
        // The label holds the limit and a start time of day, matched by pattern since only its
        // shape is fixed here.
        assertTrue(text(row, R.id.tv_num).matches("限量50件\\|今日\\d\\d:\\d\\d:\\d\\d开始"));
        lv.performItemClick(row, 0, 0);
        Intent detail = shadowOf(spike).getNextStartedActivity();
        assertEquals(303, detail.getIntExtra("p_id", 0));
        assertTrue(detail.getStringExtra("spec").contains("\"sec_price\":159.0"));
    }

    @Test
    public void withoutSessionsBothTabsSayNothingFound() {
        // With no sessions the screen reports the session fetch failure first, then the coming tab
        // reports no records.
        Store.rows("seckill_sessions").clear();
        ActivitySpike spike = openTile(R.id.ll_miao);
        assertEquals("获取场次信息失败", toast());
        spike.llTabOut.performClick();
        idle();
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, spike.lvList.getAdapter().getCount());
    }
}
