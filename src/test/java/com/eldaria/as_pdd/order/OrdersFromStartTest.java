/*
 * Drives member 1's order list and the pay screen from the me tab of a started app.
 */
package com.eldaria.as_pdd.order;

import static com.eldaria.as_pdd.order.ActivityOrderTest.row;
import static com.eldaria.as_pdd.order.ActivityOrderTest.text;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;

import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.MeTabTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.login.ActivityLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The me tab's orders: member 1's seven, newest first, so the paid, unshipped order 2 is row 5. */
public class OrdersFromStartTest extends MeTabTestBase {

    @Test
    public void aRefundAskedAfterPagingPastTheEndShowsTheNewState() {
        login(1);
        ActivityOrder orders = fromMeTab(startApp(), R.id.ml_order);
        // All seven orders already fit on one page, so loading more only toasts the end.
        orders.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
        assertEquals("待发货", text(row(orders, 5), R.id.tv_state));

        row(orders, 5).findViewById(R.id.tv_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("申请成功", toast());
        // After paging and a refund the list still has seven rows, not a doubled page, and row 5
        // shows the new state.
        assertEquals(7, orders.swipeTarget.getAdapter().getCount());
        assertEquals("退款申请中", text(row(orders, 5), R.id.tv_state));
    }

    @Test
    public void thePayScreenShowsTheBalanceOfTheMemberWhoSignedIn() {
        // The app starts with no one signed in, so tab 4 opens the login screen.
        ActivityController<MainTabActivity> app = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = app.get();
        idle();
        tab(main, 4);
        ActivityLogin login = follow(main);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        idle();
        // The pause and resume come after signing in and before the me tab's tiles are used.
        app.pause().resume();
        idle();

        ActivityOrder unpaid = fromMeTab(main, R.id.ll_no_pay);
        row(unpaid, 0).findViewById(R.id.tv_pay).performClick();
        Activity_OrderPay pay = follow(unpaid);
        // The pay screen shows the balance of member 1, the member who signed in through the form.
        assertEquals("余额(¥100.5)", pay.tvYu.getText().toString());
    }
}
