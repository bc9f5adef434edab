/*
 * Tests the browsing-history list reached from the me tab: rows appear newest first and grouped
 * under dates, loading more reports the end, a row opens its product, and a member with no history
 * gets a toast. date reads a row's date label.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.MeTabTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;

import org.junit.Test;

public class ActivityBrowsingHistoryTest extends MeTabTestBase {

    private static TextView date(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_date);
    }

    @Test
    public void listsTheOpenedGoodsNewestFirstUnderTheirDatesAndARowOpensIt() {
        login(600);
        ActivityBrowsingHistory activity = fromMeTab(startApp(), R.id.ll_history);
        ListView lv = activity.lvList;
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, date(lv, 0).getVisibility());
        // Only the first row of each date group shows its date: rows 0 and 1 share 2024-06-02, and
        // row 2 starts 2024-06-01.
        assertEquals("2024-06-02", date(lv, 0).getText().toString());
        assertEquals(View.GONE, date(lv, 1).getVisibility());
        assertEquals(View.VISIBLE, date(lv, 2).getVisibility());
        assertEquals("2024-06-01", date(lv, 2).getText().toString());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("纯棉T恤", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The price range is shown as whole numbers, here 39~49.
        assertEquals("39~49", ((TextView) row.findViewById(R.id.tv_price_range)).getText().toString());
        // All rows are already loaded, so loading more shows the end-of-list toast.
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());

        // Passes a null view; position 1 must open product 2.
        lv.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("p_id", 0));
    }

    @Test
    public void noHistorySaysSo() {
        // Member 2 has no history rows.
        login(2);
        ActivityBrowsingHistory activity = fromMeTab(startApp(), R.id.ll_history);
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, activity.lvList.getAdapter().getCount());
    }
}
