/*
 * Tests the coupon list opened with type 2: member 1 pages through their coupons, and member 2,
 * who has none, gets an empty list and a toast. open builds the screen with that extra and waits
 * until its first page has loaded.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityCouponTest extends AppTestBase {

    private ActivityCoupon open() {
        ActivityCoupon activity = Robolectric.buildActivity(ActivityCoupon.class,
                new Intent().putExtra("type", 2)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsTheMembersCouponsAndLoadsMorePages() {
        login(1);
        ActivityCoupon activity = open();
        // The first page holds 10 rows; loading more adds the remaining 2, making 12.
        assertEquals(10, activity.lvList.getAdapter().getCount());
        View row = activity.lvList.getAdapter().getView(0, null, activity.lvList);
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        // The first row shows the amount, the minimum spend and the end date.
        assertEquals("(满50元可用)", ((TextView) row.findViewById(R.id.tv_price2)).getText().toString());
        assertEquals("截止时间：2027-01-28", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals(12, activity.lvList.getAdapter().getCount());

        activity.swipeToLoad.setLoadingMore(true);
        idle();
        // A third load finds nothing more, so the toast appears and the count stays at 12.
        assertEquals("已经到底了", toast());
        assertEquals(12, activity.lvList.getAdapter().getCount());
    }

    @Test
    public void aMemberWithoutCouponsSeesAnEmptyList() {
        login(2);
        ActivityCoupon activity = open();
        assertEquals(0, activity.lvList.getAdapter().getCount());
        assertEquals("未查询到相关记录", toast());
    }
}
