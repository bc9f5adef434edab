/*
 * Robolectric tests for the order detail screen, opened with an o_code extra. A shipped order of
 * member 1 fills state, shop, receiver, address, logistics, pay type, sums and the goods list; an
 * unknown code toasts and hides the detail block.
 */
package com.eldaria.as_pdd.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.eldaria.as_pdd.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

public class ActivityOrderInfoTest extends AppTestBase {

    private static ActivityOrderInfo open(String oCode) {
        ActivityOrderInfo activity = Robolectric.buildActivity(ActivityOrderInfo.class,
                new Intent().putExtra("o_code", oCode)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsAShippedOrder() {
        login(1);
        // Freight 10.0 and paid 128.0 are set on the stored order before opening, so the goods sum
        // 118.0 and the paid 128.0 differ by exactly the freight.
        Store.find("orders", "o_code", "20250101100003").put("o_yunfei", 10.0);
        Store.find("orders", "o_code", "20250101100003").put("o_pay_price", 128.0);
        ActivityOrderInfo activity = open("20250101100003");
        assertEquals(View.VISIBLE, activity.ll1.getVisibility());
        assertEquals("待收货", activity.tvState.getText().toString());
        assertEquals("数码旗舰店", activity.tvShopName.getText().toString());
        assertEquals("张三", activity.tvName.getText().toString());
        assertEquals("北京市 朝阳区 建国路1号", activity.tvAddress.getText().toString());
        assertEquals("顺丰快递 单号:SF1000003", activity.tvLogistics.getText().toString());
        assertEquals("支付宝", activity.tvPayType.getText().toString());
        assertEquals("118.0", activity.tvGoodsSum.getText().toString());
        assertEquals("128.0", activity.tvRealPay.getText().toString());
        assertEquals(1, activity.lvGoods.getAdapter().getCount());
    }

    @Test
    public void anUnknownOrderCodeShowsNoDetails() {
        login(1);
        ActivityOrderInfo activity = open("nope");
        assertEquals("暂无详情", toast());
        // With no match, the ll1 detail block stays gone.
        assertEquals(View.GONE, activity.ll1.getVisibility());
    }
}
