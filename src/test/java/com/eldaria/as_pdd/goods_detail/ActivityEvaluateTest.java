/*
 * Tests the review list screen in the two modes set by the type extra. Type 0 lists the signed-in
 * member's reviews under the my-reviews title. Type 1 lists the reviews of the product named by
 * p_code, under the product-reviews title. open builds the activity through setup and runs idle so
 * the first load has filled the list before any assertion. A product code with no reviews leaves
 * the list empty with the not-found toast.
 */
package com.eldaria.as_pdd.goods_detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityEvaluateTest extends AppTestBase {

    private ActivityEvaluate open(Intent intent) {
        ActivityEvaluate activity = Robolectric.buildActivity(ActivityEvaluate.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View row(ActivityEvaluate activity, int i) {
        // Renders with no recycled view, so every check sees a freshly bound row.
        return activity.swipeTarget.getAdapter().getView(i, null, activity.swipeTarget);
    }

    @Test
    public void showsMyReviewsNewestFirst() {
        login(1);
        ActivityEvaluate activity = open(new Intent().putExtra("type", 0));
        assertEquals("我的评价", activity.tvTitle.getText().toString());
        assertEquals(2, activity.swipeTarget.getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals("保温不错", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // iv_one is hidden in row 0 and shown in row 1, so its visibility is set per row.
        assertEquals(View.GONE, row.findViewById(R.id.iv_one).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.iv_one).getVisibility());

        // Asking for a second page when both reviews fit on the first shows the bottom toast and
        // keeps the count at 2.
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
        assertEquals(2, activity.swipeTarget.getAdapter().getCount());
    }

    @Test
    public void showsAProductsReviews() {
        ActivityEvaluate activity = open(new Intent().putExtra("type", 1).putExtra("p_code", "P0001"));
        assertEquals("商品评价", activity.tvTitle.getText().toString());
        assertEquals(2, activity.swipeTarget.getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals("一般", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2026-01-06 10:00:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.gv_pic).getVisibility());
    }

    @Test
    public void aProductWithoutReviewsShowsAnEmptyList() {
        // NOPE matches no product code in the store.
        ActivityEvaluate activity = open(new Intent().putExtra("type", 1).putExtra("p_code", "NOPE"));
        assertEquals(0, activity.swipeTarget.getAdapter().getCount());
        assertEquals("未查询到相关记录", toast());
    }
}
