/*
 * Checks the discount screen opened from home tile ll_ju. The default tab lists two rows with
 * title, spec, current and original price. The llTabOut tab lists one row whose click starts the
 * detail screen with the product id and a JSON spec. A second test empties the store's discounts
 * table to get the not-found toast and an empty list. openTile and text come from
 * ActivitySpikeTest.
 */
package com.eldaria.as_pdd.good_list;

import static com.eldaria.as_pdd.good_list.ActivitySpikeTest.openTile;
import static com.eldaria.as_pdd.good_list.ActivitySpikeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;

import stubserver.Store;

public class ActivityJuHuaSuanTest extends AppTestBase {

    @Test
    public void eachTabListsItsDiscountType() {
        ActivityJuHuaSuan ju = openTile(R.id.ll_ju);
        ListView lv = ju.swipeTarget;
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("轻薄羽绒服", text(row, R.id.tv_title));
        assertEquals("规格：藏青L", text(row, R.id.tv_spec));
        assertEquals("299", text(row, R.id.tv_now_price));
        assertEquals("¥459", text(row, R.id.tv_yuan_price));
        // Rows on the default tab show the buy control; the row on llTabOut's tab is checked for
        // the remind view instead.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_buy).getVisibility());

        ju.llTabOut.performClick();
        idle();
        assertEquals(1, lv.getAdapter().getCount());
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals("加绒雪地靴", text(row, R.id.tv_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_remind).getVisibility());
        lv.performItemClick(row, 0, 0);
        Intent detail = shadowOf(ju).getNextStartedActivity();
        assertEquals(305, detail.getIntExtra("p_id", 0));
        // spec arrives as a JSON string, so a substring match checks ad_price without depending on
        // field order.
        assertTrue(detail.getStringExtra("spec").contains("\"ad_price\":119.0"));
    }

    @Test
    public void noDiscountsSaysNothingFound() {
        // Clearing the table before the screen opens makes its first load come back empty.
        Store.rows("discounts").clear();
        ActivityJuHuaSuan ju = openTile(R.id.ll_ju);
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, ju.swipeTarget.getAdapter().getCount());
    }
}
