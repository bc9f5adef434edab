/*
 * Tests the order-confirmation screen ActivitySureOrder. open() rebuilds the order list from
 * member 1's cart rows in Store, serializes it to JSON and launches the activity with it. Each
 * test then drives the address, note and submit controls. It checks the toasts and the rows
 * written to Store's orders, specs and carts tables. saveDefaultAddress() must run before open()
 * for the screen to find an address, and newOrders() reads only the rows a test created.
 */
package com.eldaria.as_pdd.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.address.ActivityAddress;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class ActivitySureOrderTest extends AppTestBase {

    /** Opens the screen as the cart's ll_sure does (FragmentCart0:360-451), from the member's cart rows. */
    private ActivitySureOrder open() {
        // Shops keep the order in which their first cart row appears, so order 0 of the built
        // list, and row 0 on the screen, is the first shop met in member 1's cart.
        Map<Integer, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
        Map<Integer, Float> totals = new HashMap<>();
        // rows keeps the last cart row seen per shop; only its shop_name and shop_logo are read.
        Map<Integer, Map<String, Object>> rows = new HashMap<>();
        for (Map<String, Object> c : Store.where("carts", "mem_id", 1)) {
            int shopId = Store.num(c.get("shop_id"));
            float price = ((Number) c.get("sp_price2")).floatValue();
            int amount = Store.num(c.get("c_amount"));
            Map<String, Object> d = new HashMap<>();
            d.put("p_code", c.get("p_code"));
            d.put("sp_id", Store.num(c.get("sp_id")));
            d.put("d_price1", price);
            // d_price2 is the line total, e.g. 2 at 30.0 gives 60.0, and totals adds these lines
            // per shop with Float::sum.
            d.put("d_price2", amount * price);
            d.put("d_amount", amount);
            d.put("p_spec", c.get("sp1"));
            d.put("goodsName", c.get("p_name"));
            d.put("goodsPic", c.get("p_logo"));
            // Freight is 0 per line and per order, so o_pay_price equals o_total_price and the sum
            // is just the goods total.
            d.put("ap_freight", 0);
            byShop.computeIfAbsent(shopId, k -> new ArrayList<>()).add(d);
            totals.merge(shopId, amount * price, Float::sum);
            rows.put(shopId, c);
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        // The sum is a float, so the screen shows its float text, e.g. "247.0" in the tests.
        float sum = 0;
        for (int shopId : byShop.keySet()) {
            Map<String, Object> o = new HashMap<>();
            o.put("mem_id", 1);
            o.put("shop_id", shopId);
            o.put("shop_name", rows.get(shopId).get("shop_name"));
            o.put("shop_logo", rows.get(shopId).get("shop_logo"));
            o.put("o_total_price", totals.get(shopId));
            o.put("o_freight_price", 0f);
            o.put("o_pay_price", totals.get(shopId));
            o.put("o_run_type", 1);
            o.put("o_score", 0);
            o.put("orderDetailsList", byShop.get(shopId));
            orders.add(o);
            sum += totals.get(shopId);
        }
        // The orders go in as a single JSON string under orderList and the float total under
        // moneySum; setup() takes the activity through create, start and resume.
        ActivitySureOrder activity = Robolectric.buildActivity(ActivitySureOrder.class, new Intent()
                .putExtra("orderList", new Gson().toJson(orders)).putExtra("moneySum", sum)).setup().get();
        idle();
        return activity;
    }

    /**
     * Writes the address as JSON under default_address in SPUtils; the screen's name and address
     * fields are filled from it when it opens.
     */
    private static void saveDefaultAddress() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("a_id", 1);
        a.put("a_linkman", "张三");
        a.put("a_phone", "13800000001");
        a.put("a_address", "北京市 朝阳区");
        a.put("a_detailed", "建国路1号");
        a.put("a_default", 1);
        SPUtils.put(RuntimeEnvironment.getApplication(), "default_address", new Gson().toJson(a));
    }

    /**
     * The orders table holds 8 rows before any test submits, as the refusal tests assert, so rows
     * from index 8 on are the ones created here, in creation order.
     */
    private static List<Map<String, Object>> newOrders() {
        return Store.rows("orders").subList(8, Store.rows("orders").size());
    }

    @Test
    public void ordersTheCartToTheSavedAddressWithANoteAndTakesTheStock() {
        login(1);
        saveDefaultAddress();
        ActivitySureOrder activity = open();
        assertEquals("张三", activity.tvName.getText().toString());
        // The shown address is a_address and a_detailed joined by a single space.
        assertEquals("北京市 朝阳区 建国路1号", activity.tvAddress.getText().toString());
        assertEquals(2, activity.nslv.getAdapter().getCount());
        assertEquals("247.0", activity.tvTotalPrice.getText().toString());

        // A fresh view is bound for shop 0 after the dialog closes, so the note checked comes from
        // the adapter's data, not from the clicked view.
        View shop = activity.nslv.getAdapter().getView(0, null, activity.nslv);
        shop.findViewById(R.id.tv_note).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.ed_note)).setText(" 请尽快发货 ");
        dialog.findViewById(R.id.ll_sure).performClick();
        shop = activity.nslv.getAdapter().getView(0, null, activity.nslv);
        assertEquals("请尽快发货", ((TextView) shop.findViewById(R.id.tv_note)).getText().toString());

        activity.tvSure.performClick();
        idle();
        assertEquals("订单创建成功", toast());
        List<Map<String, Object>> made = newOrders();
        assertEquals(2, made.size());
        // The note set on shop 0 lands on the first new order, and the second order carries the
        // saved address too.
        assertEquals("请尽快发货", made.get(0).get("o_note"));
        assertEquals("北京市 朝阳区 建国路1号", made.get(1).get("o_address"));
        // Spec 901 starts with 5 in stock (the refusal test shows it untouched at 5), so 3 left
        // means 2 were ordered; 902 drops to 0, and all of member 1's cart rows are removed.
        assertEquals(3, Store.num(Store.find("specs", "sp_id", 901).get("sp_stock")));
        assertEquals(0, Store.num(Store.find("specs", "sp_id", 902).get("sp_stock")));
        assertTrue(Store.where("carts", "mem_id", 1).isEmpty());
    }

    @Test
    public void withoutAnAddressItAsksForOneThenTakesThePickersChoice() {
        login(1);
        ActivitySureOrder activity = open();
        // With no saved default address, ll3 is visible.
        assertEquals(View.VISIBLE, activity.ll3.getVisibility());
        activity.tvSure.performClick();
        idle();
        assertEquals("请选择地址", toast());
        // Submitting without an address writes nothing: the table still has its 8 rows.
        assertEquals(8, Store.rows("orders").size());

        activity.llAddress.performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAddress.class.getName(), picker.getComponent().getClassName());
        // The address picker is started with the int extra tab set to 1.
        assertEquals(1, picker.getIntExtra("tab", 0));
        // The extras ActivityAddress hands back when a row is tapped (ActivityAddress:119-124).
        Intent picked = new Intent().putExtra("address_id", 2).putExtra("address_state", 0)
                .putExtra("address_name", "李四").putExtra("address_phone", "13900000002")
                .putExtra("address_detail", "世纪大道2号").putExtra("a_address", "上海市 浦东新区");
        // Handing back RESULT_OK with these extras fills name and phone, and joins a_address and
        // address_detail with one space for the address text.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals("李四", activity.tvName.getText().toString());
        assertEquals("13900000002", activity.tvPhone.getText().toString());
        assertEquals("上海市 浦东新区 世纪大道2号", activity.tvAddress.getText().toString());

        activity.tvSure.performClick();
        idle();
        assertEquals("订单创建成功", toast());
        // The new orders carry the picked contact and address, not a saved default.
        assertEquals("李四", newOrders().get(0).get("o_linkman"));
        assertEquals("上海市 浦东新区 世纪大道2号", newOrders().get(1).get("o_address"));
    }

    @Test
    public void anOrderBeyondTheStockIsRefused() {
        login(1);
        saveDefaultAddress();
        ActivitySureOrder activity = open();
        // Stock is cut after the screen has opened, so the refusal can only come from the check
        // made when the order is submitted.
        Store.find("specs", "sp_id", 902).put("sp_stock", 0);
        activity.tvSure.performClick();
        idle();
        assertEquals("商品库存不足", toast());
        // Nothing is partly applied: no order row is added and spec 901 keeps its 5.
        assertEquals(8, Store.rows("orders").size());
        assertEquals(5, Store.num(Store.find("specs", "sp_id", 901).get("sp_stock")));
    }

    @Test
    public void theRawIdInOnClickIsTheBillRow() {
        login(1);
        ActivitySureOrder activity = open();
        // The raw number is checked against both the generated R.id.ll_bill and the view's id, so
        // a shift in resource ids fails here first.
        assertEquals(2131230969, R.id.ll_bill);
        assertEquals(2131230969, activity.llBill.getId());
        // performClick returns true only when a click listener is set; after the click the total
        // still reads 247.0.
        assertTrue(activity.llBill.performClick());
        idle();
        assertEquals("247.0", activity.tvTotalPrice.getText().toString());
    }
}
