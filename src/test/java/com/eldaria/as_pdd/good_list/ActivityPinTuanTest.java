/*
 * Exercises the group-buy screen opened from home tile ll_pin. The first test signs in member 1
 * and checks the all list and its click through to the detail screen. It then walks the own-orders
 * tab through three filters, the default, llMyTuan and llNoTuan, each refilling lvMy. The second
 * test empties the teams table to reach the empty view, then opens the own list with no member
 * signed in.
 */
package com.eldaria.as_pdd.good_list;

import static com.eldaria.as_pdd.good_list.ActivitySpikeTest.openTile;
import static com.eldaria.as_pdd.good_list.ActivitySpikeTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;

import stubserver.Store;

public class ActivityPinTuanTest extends AppTestBase {

    @Test
    public void listsGroupBuysAndTheMembersOwnByState() {
        login(1);
        ActivityPinTuan pin = openTile(R.id.ll_pin);
        ListView all = pin.lvAll;
        assertEquals(2, all.getAdapter().getCount());
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("零食大礼包", text(row, R.id.tv_title));
        // The people label keeps its fixed 元/ prefix before the helper count, and the price is
        // shown as a raw double, 39.0.
        assertEquals("元/需要3人帮忙", text(row, R.id.tv_people));
        assertEquals("39.0", text(row, R.id.tv_pri_price));
        all.performItemClick(row, 0, 0);
        assertEquals(306, shadowOf(pin).getNextStartedActivity().getIntExtra("p_id", 0));

        pin.tvMy.performClick();
        idle();
        ListView my = pin.lvMy;
        assertEquals(View.VISIBLE, pin.llMy.getVisibility());
        assertEquals(1, my.getAdapter().getCount());
        row = my.getAdapter().getView(0, null, my);
        assertEquals("零食大礼包", text(row, R.id.tv_title));
        assertEquals("待付款", text(row, R.id.tv_state));
        // The total reads 78.0 against the 39.0 listed price, so this field shows the order's
        // total and not the unit price.
        assertEquals("总计：¥78.0", text(row, R.id.tv_total_price));

        pin.llMyTuan.performClick();
        idle();
        assertEquals(1, my.getAdapter().getCount());
        row = my.getAdapter().getView(0, null, my);
        assertEquals("洗衣液四瓶装", text(row, R.id.tv_title));
        assertEquals("已成团", text(row, R.id.tv_state));

        pin.llNoTuan.performClick();
        idle();
        // The llNoTuan filter matches nothing for member 1, so the adapter ends empty and the
        // not-found toast shows.
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, my.getAdapter().getCount());
    }

    @Test
    public void noGroupBuysShowsTheEmptyViewAndSignedOutHasNoneOfItsOwn() {
        Store.rows("teams").clear();
        ActivityPinTuan pin = openTile(R.id.ll_pin);
        assertEquals("未查询到相关记录", toast());
        assertEquals(View.VISIBLE, pin.llNo.getVisibility());
        assertEquals(View.GONE, pin.lvAll.getVisibility());

        // After Store.reset() the own list still comes back empty, which the test ties to having
        // no signed-in member.
        Store.reset();
        pin.tvMy.performClick();
        idle();
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, pin.lvMy.getAdapter().getCount());
    }
}
