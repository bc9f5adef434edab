/*
 * Follows adding product 401 to the cart from app start. openFromHome opens its detail, and
 * chooseAll picks the in-stock flavour at full stock in the spec picker and hands the result back.
 * In the signed-out test, the cart control opens sign-in first; after signing in, a second press
 * adds the row and a dialog offers the cart tab. The second test declines that dialog, shows that
 * adding again past the stock is refused with no new row, and opens the cart tab from the cart
 * icon. Cart rows are read from the store for member 1.
 */
package com.eldaria.as_pdd.goods_detail;

import static com.eldaria.as_pdd.goods_detail.GoodsDetailFromStartTest.click;
import static com.eldaria.as_pdd.goods_detail.GoodsDetailFromStartTest.openFromHome;
import static com.eldaria.as_pdd.goods_detail.GoodsDetailFromStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.login.ActivityLogin;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class AddToCartFromStartTest extends AppTestBase {

    private static TextView option(ActivityAddToCart picker, String text) {
        // Searches only the first option group, fl1, where the flavours are.
        for (int i = 0; i < picker.fl1.getChildCount(); i++) {
            TextView tv = (TextView) picker.fl1.getChildAt(i);
            if (tv.getText().toString().equals(text)) return tv;
        }
        throw new AssertionError(text);
    }

    private static List<Map<String, Object>> cart() {
        return Store.where("carts", "mem_id", 1);
    }

    private static String cartTab(MainTabActivity main) {
        // The tab host's current tag tells which main tab is showing; the tests expect Tab3 after
        // going to the cart.
        return ((FragmentTabHost) main.findViewById(R.id.tabhost)).getCurrentTabTag();
    }

    /** On the detail: 加入购物车 opens the spec picker; 柠檬 is out of stock, 3 of 原味 (all its stock) go back. */
    private static FragmentGoodsDetail0 chooseAll(ActivityGoodsDetail detail) {
        FragmentGoodsDetail0 f = (FragmentGoodsDetail0) shown(detail);
        click(f.tvCart);
        ActivityAddToCart picker = follow(detail);
        // 柠檬 has stock 0, so confirming it is refused and the stock field reads 0.
        option(picker, "柠檬").performClick();
        click(picker.tvSure);
        assertEquals("库存不足", toast());
        assertEquals("0", picker.tvStock.getText().toString());
        option(picker, "原味").performClick();
        // The presses end at 3, all of 原味's stock, and the last one is refused with the stock
        // toast; that 3 is the amount that lands in the cart later.
        for (int i = 0; i < 3; i++) click(picker.ivAdd);
        assertEquals("库存不足", toast());
        click(picker.tvSure);
        // The picker's result reaches the detail only through this step, so the fragment holds the
        // chosen spec when its cart control is pressed again.
        returnResult(detail, picker);
        return f;
    }

    @Test
    public void signedOutMemberSignsInAddsTheSpecAndGoesToTheCart() {
        MainTabActivity main = startApp();
        ActivityGoodsDetail detail = openFromHome(main, 401);
        FragmentGoodsDetail0 f = chooseAll(detail);
        // Signed out, the cart control opens the sign-in screen instead of adding.
        click(f.tvCart);
        ActivityLogin login = follow(detail);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        assertTrue(login.isFinishing());

        // The new row is expected at the end of the member's rows, at index before.
        int before = cart().size();
        click(f.tvCart);
        assertEquals("添加成功", toast());
        Map<String, Object> row = cart().get(before);
        assertEquals(411, Store.num(row.get("sp_id")));
        assertEquals(3, Store.num(row.get("c_amount")));
        assertEquals("零食铺子", row.get("shop_name"));
        assertEquals("原味", row.get("sp1"));
        // sp_price2 is stored as the Double 39.0, so it is compared as a double.
        assertEquals(39.0, row.get("sp_price2"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button finishes the detail and starts the main screen on its cart tab.
        assertTrue(detail.isFinishing());
        assertEquals(MainTabActivity.Tab3, cartTab(follow(detail)));
    }

    @Test
    public void addingPastTheStockIsRefusedAndTheCartIconOpensTheCartTab() {
        login(1);
        ActivityGoodsDetail detail = openFromHome(startApp(), 401);
        FragmentGoodsDetail0 f = chooseAll(detail);
        click(f.tvCart);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        int rows = cart().size();
        click(f.tvCart);
        // Adding another 3 would pass the stock, so it is refused with this toast and the cart
        // keeps its last row at amount 3.
        assertEquals("网络错误0", toast());
        assertEquals(rows, cart().size());
        assertEquals(3, Store.num(cart().get(rows - 1).get("c_amount")));

        // Unlike the cart button, the cart icon goes straight to the cart tab and finishes the
        // detail.
        click(f.civCart);
        assertTrue(detail.isFinishing());
        assertEquals(MainTabActivity.Tab3, cartTab(follow(detail)));
    }
}
