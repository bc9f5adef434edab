/*
 * Robolectric tests for the consumption screen, reached from the Me tab of a started app. One test
 * pays an order end to end through the unpaid-orders screen and its pay screen, then reopens
 * consumption to see the total and the row count rise. The other shows the empty view for a member
 * with no paid orders.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.MeTabTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.order.ActivityOrderInfo;

import org.junit.Test;

public class ActivityMyConsumptionTest extends MeTabTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderPaidInTheAppCountsAndShowsAmongThePaidOrders() {
        login(1);
        MainTabActivity main = startApp();
        ActivityMyConsumption before = fromMeTab(main, R.id.ll_my_consumption);
        assertEquals("1010.0", before.tvMoney.getText().toString());
        assertEquals(5, before.lv.getAdapter().getCount());

        Activity orders = fromMeTab(main, R.id.ll_no_pay);
        ListView unpaid = orders.findViewById(R.id.swipe_target);
        unpaid.getAdapter().getView(0, null, unpaid).findViewById(R.id.tv_pay).performClick();
        Activity pay = follow(orders);
        // The pay screen's img1 pays; its result is handed back to the orders screen, which
        // reports success.
        pay.findViewById(R.id.img1).performClick();
        returnResult(orders, pay);
        assertEquals("支付成功", toast());

        ActivityMyConsumption activity = fromMeTab(main, R.id.ll_my_consumption);
        // The order paid here costs 118.0, so the total goes from 1010.0 to 1128.0 and the paid
        // rows from 5 to 6.
        assertEquals("1128.0", activity.tvMoney.getText().toString());
        ListView lv = activity.lv;
        assertEquals(6, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("微信支付订单", text(row, R.id.tv_title));
        assertEquals("2025-01-01 10:00:06", text(row, R.id.tv_time));
        assertEquals("-258.0元", text(row, R.id.tv_money));
        // Index 5 holds the 118.0 order paid above, while row 0 is the 258.0 order; the tap below
        // opens that order.
        assertEquals("-118.0元", text(lv.getAdapter().getView(5, null, lv), R.id.tv_money));
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
        assertEquals(6, lv.getAdapter().getCount());

        // The view passed is row 0's, but the started order follows position 5.
        lv.performItemClick(row, 5, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityOrderInfo.class.getName(), next.getComponent().getClassName());
        assertEquals("20250101100001", next.getStringExtra("o_code"));
    }

    @Test
    public void aMemberWithoutPaidOrdersSeesTheEmptyView() {
        login(2);
        ActivityMyConsumption activity = fromMeTab(startApp(), R.id.ll_my_consumption);
        assertEquals("未查询到相关记录", toast());
        assertEquals(View.VISIBLE, activity.tvNo.getVisibility());
        assertEquals(View.GONE, activity.llHave.getVisibility());
    }
}
