/*
 * Tests adding a bank card for member 2, who starts with no cards. A valid form adds a row that
 * the card list shows, while a blank name or a bad phone adds nothing.
 */
package com.eldaria.as_pdd.withdraw;

import static org.junit.Assert.assertEquals;

import com.eldaria.as_pdd.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

public class ActivityAddCardTest extends AppTestBase {

    private static ActivityAddCard fill(String name, String phone) {
        // Each call builds a fresh screen and fills a fixed card number and bank name, so only the
        // name and phone vary.
        ActivityAddCard activity = Robolectric.buildActivity(ActivityAddCard.class).setup().get();
        activity.etName.setText(name);
        activity.etPhone.setText(phone);
        activity.etNumber.setText("6217000011112222");
        activity.etBankName.setText("招商银行");
        activity.tvSure.performClick();
        idle();
        return activity;
    }

    @Test
    public void addsACardThatTheListShows() {
        login(2);
        fill("小红", "13800000002");
        assertEquals("添加银行卡成功", toast());
        assertEquals(1, Store.where("member_cards", "mem_id", 2).size());

        ActivityCardList list = Robolectric.buildActivity(ActivityCardList.class).setup().get();
        idle();
        assertEquals(1, list.swipeTarget.getAdapter().getCount());
    }

    @Test
    public void refusesAMissingNameAndAWrongPhone() {
        login(2);
        // A single space counts as a missing name.
        fill(" ", "13800000002");
        assertEquals("请输入持卡人姓名", toast());
        fill("小红", "12345");
        assertEquals("请输入正确的手机号格式", toast());
        assertEquals(0, Store.where("member_cards", "mem_id", 2).size());
    }
}
