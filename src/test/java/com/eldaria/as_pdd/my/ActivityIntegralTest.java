/*
 * Robolectric tests for the points screen. They cover the balance and sign button, the paged
 * income list, a daily sign-in that adds 10 points and a row, a second sign-in that is refused,
 * and the spending tab's own list.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

public class ActivityIntegralTest extends AppTestBase {

    private ActivityIntegral open() {
        ActivityIntegral activity = Robolectric.buildActivity(ActivityIntegral.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Inflates a fresh row view at the given position and reads one TextView from it.
     */
    private static String text(ActivityIntegral a, int row, int id) {
        View v = a.lvList.getAdapter().getView(row, null, a.lvList);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPointsAndPagesTheIncomeList() {
        login(1);
        ActivityIntegral activity = open();
        assertEquals("50.0", activity.tvNumber.getText().toString());
        assertEquals("签到", activity.tvSign.getText().toString());
        assertEquals(10, activity.lvList.getAdapter().getCount());
        assertEquals("登录赠送", text(activity, 0, R.id.tv_type));
        assertEquals("+5积分", text(activity, 0, R.id.tv_word));
        // Member 1 has 12 income rows: ten on the first page and two more after load-more.
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals(12, activity.lvList.getAdapter().getCount());
    }

    @Test
    public void signsInOnceADay() {
        login(1);
        ActivityIntegral activity = open();
        activity.tvSign.performClick();
        idle();
        // Signing in raises 50.0 to 60.0, relabels the button and puts a +10 sign-in row at the
        // top of the list.
        assertEquals("60.0", activity.tvNumber.getText().toString());
        assertEquals("今日已签到", activity.tvSign.getText().toString());
        assertEquals("签到", text(activity, 0, R.id.tv_type));
        assertEquals("+10积分", text(activity, 0, R.id.tv_word));

        activity.tvSign.performClick();
        idle();
        assertEquals("今日已签到", toast());
        // The second tap only toasts. There are 13 income rows, the 12 seeded plus one sign-in,
        // and the account score stays at 60.
        assertEquals(13, Store.where("points_in", "mem_id", 1).size());
        assertEquals(60, Store.num(Store.find("accounts", "mem_id", 1).get("score")));
    }

    @Test
    public void theSpendingTabShowsTheSpendingList() {
        login(1);
        ActivityIntegral activity = open();
        // Switching tabs replaces the adapter's rows with the three spending rows, whose amounts
        // carry a minus sign.
        activity.llTabOut.performClick();
        idle();
        assertEquals(3, activity.lvList.getAdapter().getCount());
        assertEquals("-3积分", text(activity, 0, R.id.tv_word));
        assertEquals("2024-04-01 10:00:00", text(activity, 0, R.id.tv_time));
    }
}
