/*
 * Tests that reach the flash-sale and discount detail pages through the home tiles, buy from them,
 * and open the coupon list from a product's coupon row. fromTile starts the app, taps a tile,
 * follows to the list screen that opens, taps that screen's first row and follows to the detail.
 * Store rows changed before fromTile is called change what the pages show and what buying does.
 */
package com.eldaria.as_pdd.goods_detail;

import static com.eldaria.as_pdd.goods_detail.GoodsDetailFromStartTest.click;
import static com.eldaria.as_pdd.goods_detail.GoodsDetailFromStartTest.openFromHome;
import static com.eldaria.as_pdd.goods_detail.GoodsDetailFromStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The flash-sale and discount detail pages as the home tiles reach them, and the detail's coupon row. */
public class SaleDetailFromStartTest extends AppTestBase {

    /** Taps the home tile, then the first row of the list it opens (list id), and returns the detail. */
    private static ActivityGoodsDetail fromTile(int tile, int list) {
        // Each call starts a fresh app, so the tile and its list show the current Store contents.
        MainTabActivity main = startApp();
        main.findViewById(tile).performClick();
        idle();
        Activity screen = follow(main);
        AdapterView<?> lv = screen.findViewById(list);
        // Always taps row 0, so which product opens depends on the order of the seeded rows.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        return follow(screen);
    }

    @Test
    public void discountPageCountsDownAndItsBuyButtonPutsTheProductOnTheCartTab() {
        login(1);
        ActivityGoodsDetail detail = fromTile(R.id.ll_ju, R.id.swipe_target);
        FragmentGoodsDetail2 f = (FragmentGoodsDetail2) shown(detail);
        assertEquals("立即抢购", f.tvCart.getText().toString());
        // Turns the countdown into seconds; for example 01:02:03 gives 3600 + 120 + 3 = 3723.
        int left = Integer.parseInt(f.tvHour.getText().toString()) * 3600
                + Integer.parseInt(f.tvMin.getText().toString()) * 60 + Integer.parseInt(f.tvSec.getText().toString());
        // The message argument is the computed value, so a failing run prints it.
        assertTrue("" + left, left > 0);

        click(f.tvCart);
        assertEquals("添加成功", toast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        MainTabActivity main = follow(detail);
        // Reads the cart tab (Tab3) fragment's lv_order list to collect row titles.
        ListView rows = main.getSupportFragmentManager().findFragmentByTag(MainTabActivity.Tab3).getView().findViewById(R.id.lv_order);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            titles.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_title)).getText().toString());
        }
        // The collected titles serve as the failure message.
        assertTrue(titles.toString(), titles.contains("轻薄羽绒服"));
    }

    @Test
    public void anEndedDiscountIsNotAdded() {
        login(1);
        // Moves the first type-1 discount's start and end times into a past day, so the sale has
        // ended.
        Map<String, Object> discount = Store.where("discounts", "discount_type", 1).get(0);
        discount.put("ad_time1", "2000-01-01 08:00:00");
        discount.put("ad_time2", "2000-01-01 20:00:00");
        int before = Store.where("carts", "mem_id", 1).size();
        click(((FragmentGoodsDetail2) shown(fromTile(R.id.ll_ju, R.id.swipe_target))).tvCart);
        assertEquals("活动已结束", toast());
        // The member's cart row count must be unchanged.
        assertEquals(before, Store.where("carts", "mem_id", 1).size());
    }

    @Test
    public void flashSalePageBuyButtonAddsItsSpec() {
        login(1);
        // The flash-sale list is reached through the ll_miao tile and shown in lv_list.
        FragmentGoodsDetail1 f = (FragmentGoodsDetail1) shown(fromTile(R.id.ll_miao, R.id.lv_list));
        click(f.tvCart);
        assertEquals("添加成功", toast());
        List<Map<String, Object>> cart = Store.where("carts", "mem_id", 1);
        // The newest cart row is the last one, and it must carry spec id 301.
        assertEquals(301, Store.num(cart.get(cart.size() - 1).get("sp_id")));
    }

    @Test
    public void couponRowListsTheProductsShopsAndEverywhereCoupons() {
        ActivityGoodsDetail detail = openFromHome(startApp(), 1);
        click(((FragmentGoodsDetail0) shown(detail)).mlJuan);
        ActivityGetCoupon coupons = follow(detail);
        // Product 1's coupon row lists three coupons.
        assertEquals(3, coupons.lvList.getAdapter().getCount());
    }
}
