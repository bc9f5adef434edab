/*
 * Robolectric tests for promoted orders. Member 1 gets a first page of ten rows with labelled
 * time, number and amount, an eleventh row on load-more and the end toast on the next one; member
 * 2 gets an empty list with the no-records toast.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityPromotionOrderTest extends AppTestBase {

    private ActivityPromotionOrder open() {
        ActivityPromotionOrder activity = Robolectric.buildActivity(ActivityPromotionOrder.class).setup().get();
        idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesThePromotedOrders() {
        login(1);
        ActivityPromotionOrder activity = open();
        assertEquals(10, activity.lvList.getAdapter().getCount());
        View row = activity.lvList.getAdapter().getView(0, null, activity.lvList);
        assertEquals("推广商品1", text(row, R.id.tv_title));
        // Time, order number and spend come with their label prefixes, while tv_price2 holds the
        // bare 2.0.
        assertEquals("下单时间：2024-06-01 08:00:00", text(row, R.id.tv_time));
        assertEquals("订单编号：2024060100001", text(row, R.id.tv_num));
        assertEquals("消费金额：20.0", text(row, R.id.tv_price));
        assertEquals("2.0", text(row, R.id.tv_price2));
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        // There are eleven rows in all, one more than the first page of ten, so the next load-more
        // has nothing left.
        assertEquals(11, activity.lvList.getAdapter().getCount());
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
    }

    @Test
    public void aMemberWithoutPromotedOrdersSeesAnEmptyList() {
        login(2);
        ActivityPromotionOrder activity = open();
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, activity.lvList.getAdapter().getCount());
    }
}
