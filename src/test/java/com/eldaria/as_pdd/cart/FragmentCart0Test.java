/*
 * Opens the cart tab for member 500 and checks the shop grouping, how ticking items, shops and
 * select-all sets the total and count, quantity changes, deletion and settling. The totals fix the
 * prices: row 503 costs 19.9, row 502 holds 2 at 59.0 each, and row 501 adds 39.0.
 */
package com.eldaria.as_pdd.cart;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.order.ActivitySureOrder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The cart tab (index 2) of the app, for member 500 whose cart holds rows 501 and 503 (shop 1) and 502 (shop 2). */
public class FragmentCart0Test extends AppTestBase {
    /**
     * Kept from openCart so settling can follow the screen started from the main activity.
     */
    private MainTabActivity main;

    private FragmentCart0 openCart() {
        login(500);
        main = startApp();
        return (FragmentCart0) tab(main, 2);
    }

    /**
     * Built fresh from the adapter each time, so a row read after a click shows its new state.
     */
    private static View row(FragmentCart0 cart, int i) {
        return cart.lvOrder.getAdapter().getView(i, null, cart.lvOrder);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the quantity the backend's store holds for cart row cId, i.e. what the app sent.
     */
    private static int amount(int cId) {
        return Store.num(Store.find("carts", "c_id", cId).get("c_amount"));
    }

    @Test
    public void listsTheCartByShopWithTheSpecsThatArePresent() {
        FragmentCart0 cart = openCart();
        assertEquals(3, cart.lvOrder.getAdapter().getCount());
        // Only each shop's first row shows the shop header: row 0 (501) and row 2 (502) start
        // shops 1 and 2, while row 1 (503) sits under shop 1.
        assertEquals(View.VISIBLE, row(cart, 0).findViewById(R.id.ll_shop).getVisibility());
        assertEquals("优衣小铺", text(row(cart, 0), R.id.tv_a_name));
        assertEquals("红色,S", text(row(cart, 0), R.id.tv_spec));
        assertEquals(View.GONE, row(cart, 1).findViewById(R.id.ll_shop).getVisibility());
        assertEquals("L", text(row(cart, 1), R.id.tv_spec));
        assertEquals("数码之家", text(row(cart, 2), R.id.tv_a_name));
        assertEquals("2", text(row(cart, 2), R.id.tv_num));
        // The grid below the cart shows at most six of the store's products.
        assertEquals(Math.min(6, Store.rows("products").size()), cart.gv.getAdapter().getCount());
    }

    @Test
    public void selectingItemsShopsAndAllSetsTheTotal() {
        FragmentCart0 cart = openCart();
        // cb2 ticks one item, cb1 a whole shop: 503 alone gives 19.9; shop 2 adds 2 x 59.0 = 118.0
        // for 137.9; shop 1 adds 501's 39.0 for 176.9. The count then reads 3, the ticked rows, as
        // their quantities alone sum to at least 1 + 2 + 1.
        click(row(cart, 1), R.id.cb2);
        assertEquals("19.9", cart.tvTotalPrice.getText().toString());
        assertEquals("1", cart.tvAmount.getText().toString());
        click(row(cart, 2), R.id.cb1);
        assertEquals("137.9", cart.tvTotalPrice.getText().toString());
        click(row(cart, 0), R.id.cb1);
        assertEquals("176.9", cart.tvTotalPrice.getText().toString());
        assertEquals("3", cart.tvAmount.getText().toString());
        // Unticking 501 alone takes off its 39.0; select-all then ticks every row, and a second
        // press clears the total and count.
        click(row(cart, 0), R.id.cb2);
        assertEquals("137.9", cart.tvTotalPrice.getText().toString());
        cart.cb.performClick();
        idle();
        assertEquals("176.9", cart.tvTotalPrice.getText().toString());
        cart.cb.performClick();
        idle();
        assertEquals("0.0", cart.tvTotalPrice.getText().toString());
        assertEquals("0", cart.tvAmount.getText().toString());
    }

    @Test
    public void quantityChangesWithinTheStock() {
        FragmentCart0 cart = openCart();
        click(row(cart, 2), R.id.cb2);
        // The plus button writes the new quantity to the store at once: 502 goes from 2 to 3 and,
        // being ticked, totals 3 x 59.0 = 177.0.
        click(row(cart, 2), R.id.iv_add);
        assertEquals("修改商品数量成功", toast());
        assertEquals(3, amount(502));
        assertEquals("177.0", cart.tvTotalPrice.getText().toString());
        click(row(cart, 2), R.id.iv_sub);
        assertEquals(2, amount(502));

        // Tapping the number opens a dialog whose confirm sends the typed quantity for that row.
        click(row(cart, 0), R.id.tv_num);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.ed_num)).setText("4");
        dialog.findViewById(R.id.ll_sure).performClick();
        idle();
        assertEquals("修改商品数量成功", toast());
        assertEquals(4, amount(501));
    }

    @Test
    public void aQuantityBeyondTheStockIsRefused() {
        FragmentCart0 cart = openCart();
        click(row(cart, 1), R.id.tv_num);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.ed_num)).setText("");
        // An empty number is not sent and the dialog stays open; 4 for row 503 brings the failure
        // toast and the stored quantity stays 1.
        dialog.findViewById(R.id.ll_sure).performClick();
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        ((EditText) dialog.findViewById(R.id.ed_num)).setText("4");
        dialog.findViewById(R.id.ll_sure).performClick();
        idle();
        assertEquals("修改商品数量失败", toast());
        assertEquals(1, amount(503));
    }

    @Test
    public void deletingARowReloadsTheCartAndItsTotal() {
        FragmentCart0 cart = openCart();
        cart.cb.performClick();
        idle();
        click(row(cart, 2), R.id.iv_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除该商品", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertEquals(null, Store.find("carts", "c_id", 502));
        assertEquals(2, cart.lvOrder.getAdapter().getCount());
        // Deleting 502 clears the selection, so the total is 0.0; ticking all again gives 39.0 +
        // 19.9 = 58.9 for the two rows left.
        assertEquals("0.0", cart.tvTotalPrice.getText().toString());
        cart.cb.performClick();
        idle();
        assertEquals("58.9", cart.tvTotalPrice.getText().toString());
    }

    @Test
    public void settlingSendsTheSelectedRowsAsOneOrderPerShop() {
        FragmentCart0 cart = openCart();
        cart.llSure.performClick();
        idle();
        assertEquals("请选择商品", toast());
        click(row(cart, 0), R.id.cb1);
        click(row(cart, 2), R.id.cb2);
        // With nothing ticked settling only toasts; with shop 1 and row 502 ticked the order
        // screen lists two entries, one per shop, at the same 176.9.
        cart.llSure.performClick();
        ActivitySureOrder sure = follow(main);
        assertEquals(2, ((ListView) sure.findViewById(R.id.nslv)).getAdapter().getCount());
        assertEquals("176.9", ((TextView) sure.findViewById(R.id.tv_total_price)).getText().toString());
    }

}
