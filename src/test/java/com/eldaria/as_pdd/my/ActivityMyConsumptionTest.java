package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityMyConsumptionTest extends AppTestBase {

    private ActivityMyConsumption open() {
        ActivityMyConsumption activity = Robolectric.buildActivity(ActivityMyConsumption.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsTheTotalPagesThePaidOrdersAndOpensOne() {
        login(1);
        ActivityMyConsumption activity = open();
        assertEquals("819.0", activity.tvMoney.getText().toString());
        assertEquals(10, activity.lv.getAdapter().getCount());
        View row = activity.lv.getAdapter().getView(1, null, activity.lv);
        assertEquals("余额支付订单", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-21.0元", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());

        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals(12, activity.lv.getAdapter().getCount());
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
        assertEquals(12, activity.lv.getAdapter().getCount());

        activity.lv.performItemClick(row, 11, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.eldaria.as_pdd.order.ActivityOrderInfo", next.getComponent().getClassName());
        assertEquals("2024050100012", next.getStringExtra("o_code"));
    }

    @Test
    public void aMemberWithoutOrdersSeesTheEmptyView() {
        login(2);
        ActivityMyConsumption activity = open();
        assertEquals("未查询到相关记录", toast());
        assertEquals(View.VISIBLE, activity.tvNo.getVisibility());
        assertEquals(View.GONE, activity.llHave.getVisibility());
    }
}
