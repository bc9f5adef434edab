/*
 * Checks that member 1's account screen shows the balance and that the refund row opens the
 * withdraw screen.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.withdraw.ActivityMyWithdraw;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityAccountTest extends AppTestBase {

    @Test
    public void showsTheBalanceAndOpensWithdraw() {
        login(1);
        ActivityAccount activity = Robolectric.buildActivity(ActivityAccount.class).setup().get();
        idle();
        // The seeded balance for member 1 is shown as 100.5.
        assertEquals("100.5", activity.tvAccount.getText().toString());

        activity.mlRefund.performClick();
        idle();
        assertEquals(ActivityMyWithdraw.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
