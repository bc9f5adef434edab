/*
 * Robolectric tests for the order list and its per-state tabs, opened with a type extra. They
 * check which rows each tab holds for member 1, then check each row action against the Store. The
 * actions are paying through the pay screen's result, refusing a result for an order already paid,
 * cancelling an unpaid order with stock returned, reminding and then asking a refund for a paid
 * one, and confirming receipt.
 */
package com.eldaria.as_pdd.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

public class ActivityOrderTest extends AppTestBase {

    /** Opened as my/FragmentMy0 does, with the tab's "type". */
    static ActivityOrder open(int type) {
        ActivityOrder activity = Robolectric.buildActivity(ActivityOrder.class, new Intent().putExtra("type", type)).setup().get();
        idle();
        return activity;
    }

    /**
     * Inflates a fresh view for the position, so it shows the adapter's current data.
     */
    static View row(ActivityOrder activity, int position) {
        return activity.swipeTarget.getAdapter().getView(position, null, activity.swipeTarget);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void answerYes() {
        // Clicks the positive button of the dialog shown last, then idles so the request it sends
        // has finished.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static int count(ActivityOrder activity) {
        return activity.swipeTarget.getAdapter().getCount();
    }

    @Test
    public void eachTabShowsTheMembersOrdersInThatState() {
        login(1);
        ActivityOrder activity = open(0);
        assertEquals(7, count(activity));
        assertEquals("交易已取消", text(row(activity, 0), R.id.tv_state));
        // tv2 to tv5 are the state tabs: pending payment, pending shipment, pending receipt, then
        // confirmed, where the rate button shows.
        activity.tv2.performClick();
        idle();
        assertEquals(1, count(activity));
        assertEquals("待付款", text(row(activity, 0), R.id.tv_state));
        assertEquals("2", text(row(activity, 0), R.id.tv_num));
        activity.tv3.performClick();
        idle();
        assertEquals("待发货", text(row(activity, 0), R.id.tv_state));
        activity.tv4.performClick();
        idle();
        assertEquals("待收货", text(row(activity, 0), R.id.tv_state));
        activity.tv5.performClick();
        idle();
        assertEquals("已确认", text(row(activity, 0), R.id.tv_state));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.tv_eva).getVisibility());

        row(activity, 0).findViewById(R.id.ll_click).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityOrderInfo.class.getName(), info.getComponent().getClassName());
        assertEquals("20250101100004", info.getStringExtra("o_code"));
    }

    @Test
    public void payingThroughThePayScreenMovesTheOrderToShipping() {
        login(1);
        ActivityOrder activity = open(1);
        row(activity, 0).findViewById(R.id.tv_pay).performClick();
        // The pay tap starts the pay screen for a result; the test builds that screen from the
        // same intent to drive it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity_OrderPay pay = Robolectric.buildActivity(Activity_OrderPay.class, started.intent).setup().get();
        assertEquals("20250101100001", pay.tvCode.getText().toString());
        assertEquals("118.0", pay.tvCash.getText().toString());
        pay.cb1.setChecked(true);
        pay.cb2.setChecked(true);
        // The two pay choices exclude each other: checking cb2 unchecks cb1.
        assertEquals(false, pay.cb1.isChecked());
        pay.img1.performClick();
        // img1 pays and sets result code 10000, which the list then receives together with the pay
        // screen's result intent.
        assertEquals(10000, shadowOf(pay).getResultCode());

        shadowOf(activity).receiveResult(started.intent, 10000, shadowOf(pay).getResultIntent());
        idle();
        assertEquals("支付成功", toast());
        // The paid order leaves the unpaid tab, the shipment tab grows to 2 rows, and o_pay_state
        // 1 is stored.
        assertEquals(0, count(activity));
        activity.tv3.performClick();
        idle();
        assertEquals(2, count(activity));
        assertEquals(1, Store.num(Store.find("orders", "o_id", 1).get("o_pay_state")));
    }

    @Test
    public void anOrderPaidMeanwhileIsRefused() {
        login(1);
        ActivityOrder activity = open(1);
        row(activity, 0).findViewById(R.id.tv_pay).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The order is marked paid in the Store before the result arrives, so the list's payment
        // is refused with the failure toast; the result intent here is built by hand with ok set
        // to 1.
        Store.find("orders", "o_id", 1).put("o_pay_state", 1);
        shadowOf(activity).receiveResult(started.intent, 10000, new Intent(started.intent).putExtra("ok", 1));
        idle();
        assertEquals("支付失败", toast());
    }

    @Test
    public void cancellingAnUnpaidOrderPutsItsGoodsBack() {
        login(1);
        ActivityOrder activity = open(1);
        row(activity, 0).findViewById(R.id.tv_cancel).performClick();
        // Cancelling shows a confirmation dialog, whose message is checked before answering.
        assertEquals("取消此订单?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerYes();
        assertEquals("取消成功", toast());
        assertEquals(0, count(activity));
        // o_state -1 marks the cancel, and spec 901 reads 7 once the goods are returned to stock.
        assertEquals(-1, Store.num(Store.find("orders", "o_id", 1).get("o_state")));
        assertEquals(7, Store.num(Store.find("specs", "sp_id", 901).get("sp_stock")));
    }

    @Test
    public void remindingAndThenAskingForARefundOfAPaidOrder() {
        login(1);
        ActivityOrder activity = open(2);
        // Reminding needs a yes too, but leaves the order in pending shipment.
        row(activity, 0).findViewById(R.id.tv_remind).performClick();
        answerYes();
        assertEquals("提醒成功", toast());
        assertEquals("待发货", text(row(activity, 0), R.id.tv_state));

        // On a paid order, tv_cancel asks for a refund instead; yes sets o_state -2 and drops the
        // row from the tab.
        row(activity, 0).findViewById(R.id.tv_cancel).performClick();
        assertEquals("是否申请退款", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerYes();
        assertEquals("申请成功", toast());
        assertEquals(0, count(activity));
        assertEquals(-2, Store.num(Store.find("orders", "o_id", 2).get("o_state")));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToRating() {
        login(1);
        ActivityOrder activity = open(3);
        // Confirming receipt needs no dialog; the order leaves pending receipt, and the confirmed
        // tab then holds 2.
        row(activity, 0).findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("确认成功", toast());
        assertEquals(0, count(activity));
        activity.tv5.performClick();
        idle();
        assertEquals(2, count(activity));
    }
}
