/*
 * Drives the withdraw screen under Robolectric against the in-process Store data, checking both
 * what the screen shows and the money in the accounts row with mem_id 1. The first test follows
 * the card round trip: tapping the card field starts ActivityCardList, clicking a row there starts
 * ActivityMyWithdraw with an Intent carrying that card, and that Intent opens a new withdraw
 * screen. The second test passes card extras directly to skip the list, then checks each refusal
 * in turn.
 */
package com.eldaria.as_pdd.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

public class ActivityMyWithdrawTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, and idle() runs before it is
     * returned, so its views are read only after that.
     */
    private static ActivityMyWithdraw open(Intent intent) {
        ActivityMyWithdraw activity = Robolectric.buildActivity(ActivityMyWithdraw.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The value is cast to Number, so this works whether the Store holds money as an integer or a
     * floating value.
     */
    private static double balance() {
        return ((Number) Store.find("accounts", "mem_id", 1).get("money")).doubleValue();
    }

    @Test
    public void withdrawsToACardChosenInTheCardList() {
        login(1);
        ActivityMyWithdraw withdraw = open(new Intent());
        assertEquals("100.5", withdraw.tvMoney.getText().toString());
        withdraw.tvCard.performClick();
        idle();
        assertEquals(ActivityCardList.class.getName(),
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        ActivityCardList list = Robolectric.buildActivity(ActivityCardList.class).setup().get();
        idle();
        // Clicks position 1, the second row; the adapter's view for that row is passed because
        // performItemClick needs one. Its card appears below as 建设银行 6222020200112202.
        list.swipeTarget.performItemClick(list.swipeTarget.getAdapter().getView(1, null, list.swipeTarget), 1, 0);
        Intent chosen = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityMyWithdraw.class.getName(), chosen.getComponent().getClassName());

        // The list's Intent targets ActivityMyWithdraw, so opening a new screen with it stands in
        // for the trip back.
        withdraw = open(chosen);
        assertEquals("建设银行 6222020200112202", withdraw.tvCard.getText().toString());
        withdraw.etMoney.setText("30");
        withdraw.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("提现成功", toast());
        // 100.5 minus 30 leaves 70.5, both on screen and in the store; the 0 delta demands an
        // exact double.
        assertEquals("70.5", withdraw.tvMoney.getText().toString());
        assertEquals(70.5, balance(), 0);
    }

    @Test
    public void refusesNoCardNoAmountAndMoreThanTheBalance() {
        login(1);
        ActivityMyWithdraw withdraw = open(new Intent());
        withdraw.etMoney.setText("10");
        withdraw.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("请选择银行卡", toast());

        // mc_id, mc_bank and mc_code are the extras the card list would supply; the amount is left
        // empty first.
        withdraw = open(new Intent().putExtra("mc_id", 1).putExtra("mc_bank", "工商银行").putExtra("mc_code", "6222020200112201"));
        withdraw.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("请输入提现金额", toast());
        withdraw.etMoney.setText("100.6");
        withdraw.findViewById(R.id.tv_sure).performClick();
        idle();
        // 100.6 is just over the 100.5 balance, so it is refused and neither the screen nor the
        // store changes.
        assertEquals("提现失败", toast());
        assertEquals("100.5", withdraw.tvMoney.getText().toString());
        assertEquals(100.5, balance(), 0);
    }
}
