/*
 * Runs whole purchase flows from MainTabActivity, tapping through tabs and screens rather than
 * building activities directly. The first test follows one order from a checked cart row through
 * address choice, payment, shipping, receipt and review, and finds that review on the product's
 * review list. The others request a refund from the to-ship tile and open an order from its
 * shipping message. Each step uses follow() for the screen just started and returnResult() to hand
 * a result back. Shipping comes from OrderApi.ship, outside the app.
 */
package com.eldaria.as_pdd.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.address.ActivityAddress;
import com.eldaria.as_pdd.goods_detail.ActivityEvaluate;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.news.ActivityNews1;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import stubserver.OrderApi;
import stubserver.Store;

/** Buying, from the app's start: the cart tab (2), the me tab's order tiles (4) and the messages tab (3). */
public class BuyingFromTheCartTest extends AppTestBase {
    /**
     * Set by each test from startApp() and read by orders(), so a test must start the app before
     * calling it.
     */
    private MainTabActivity main;

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    /** The me tab's order tile with this id, and the order list it opens. */
    private ActivityOrder orders(int tile) {
        // Tab 4's child fragment tagged my0 holds the order tiles; the tapped tile starts the
        // order list that follow returns.
        Fragment my = tab(main, 4);
        click(my.getChildFragmentManager().findFragmentByTag("my0").getView(), tile);
        return follow(main);
    }

    private static void answerYes() {
        // Confirms the most recent alert dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void anOrderFromTheCartToItsReview() {
        // The test later looks for this product by title in the cart tab's grid.
        Store.find("products", "p_id", 1).put("sale", 99999); // among the cart tab's best sellers
        login(500);
        main = startApp();
        View cart = tab(main, 2).getView();
        ListView rows = cart.findViewById(R.id.lv_order);
        // Only cart row 0 is checked, so only that row leaves the cart and one of member 500's
        // rows remains.
        click(row(rows, 0), R.id.cb1);
        click(cart, R.id.ll_sure);
        ActivitySureOrder sure = follow(main);
        sure.llAddress.performClick();
        ActivityAddress address = follow(sure);
        ListView addresses = address.findViewById(R.id.swipe_target);
        // The first address row is picked and handed back to the order screen.
        addresses.performItemClick(row(addresses, 0), 0, 0);
        returnResult(sure, address);
        assertEquals("浙江省 嘉兴市 南湖区 南湖路5号", sure.tvAddress.getText().toString());
        sure.tvSure.performClick();
        idle();
        assertEquals("订单创建成功", toast());
        assertTrue(sure.isFinishing());
        Map<String, Object> order = Store.where("orders", "mem_id", 500).get(0);
        // The total is held as a float, which cannot store 58.9 exactly, hence the 0.001
        // tolerance.
        assertEquals(58.9, ((Number) order.get("o_total_price")).doubleValue(), 0.001);
        assertEquals(1, Store.where("carts", "mem_id", 500).size());

        ActivityOrder unpaid = orders(R.id.ll_no_pay);
        assertEquals(1, unpaid.swipeTarget.getAdapter().getCount());
        // img1 pays; returning the pay result empties the unpaid list.
        click(row(unpaid.swipeTarget, 0), R.id.tv_pay);
        Activity_OrderPay pay = follow(unpaid);
        pay.img1.performClick();
        returnResult(unpaid, pay);
        assertEquals("支付成功", toast());
        assertEquals(0, unpaid.swipeTarget.getAdapter().getCount());
        // tv3 switches the list to the to-ship state, where the paid order now shows.
        unpaid.tv3.performClick();
        idle();
        assertEquals("待发货", ActivityOrderTest.text(row(unpaid.swipeTarget, 0), R.id.tv_state));

        // Shipping is done outside the app, and then the to-receive tile shows the order.
        OrderApi.ship(Store.num(order.get("o_id")), "顺丰快递", "SF5000001");
        ActivityOrder shipped = orders(R.id.ll_no_save);
        assertEquals("待收货", ActivityOrderTest.text(row(shipped.swipeTarget, 0), R.id.tv_state));
        click(row(shipped.swipeTarget, 0), R.id.tv_sure);
        assertEquals("确认成功", toast());

        ActivityOrder toRate = orders(R.id.ll_no_evaluate);
        click(row(toRate.swipeTarget, 0), R.id.tv_eva);
        Activity_Eva eva = follow(toRate);
        // The order holds two products; only the first gets text.
        assertEquals(2, eva.lvGoodVea.getAdapter().getCount());
        EditText text = row(eva.lvGoodVea, 0).findViewById(R.id.ed_eva);
        long t = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        text.setText("面料舒服");
        eva.tvFabu.performClick();
        idle();
        assertEquals("评价成功", toast());
        returnResult(toRate, eva);
        assertEquals(0, toRate.swipeTarget.getAdapter().getCount());

        GridView hot = tab(main, 2).getView().findViewById(R.id.gv);
        int p1 = 0;
        while (!"纯棉T恤".equals(((TextView) hot.getAdapter().getView(p1, null, hot).findViewById(R.id.tv_title)).getText().toString())) p1++;
        hot.performItemClick(hot.getAdapter().getView(p1, null, hot), p1, 0);
        ActivityGoodsDetail detail = follow(main);
        assertEquals(1, detail.getIntent().getIntExtra("p_id", 0));
        detail.findViewById(R.id.ml_evaluate).performClick();
        ActivityEvaluate reviews = follow(detail);
        ListView list = reviews.findViewById(R.id.swipe_target);
        // The review list shows every P0001 review, and one of them is the text just written.
        assertEquals(Store.where("reviews", "p_code", "P0001").size(), list.getAdapter().getCount());
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed |= "面料舒服".equals(((TextView) row(list, i).findViewById(R.id.tv_content)).getText().toString());
        }
        assertTrue(listed);
    }

    @Test
    public void aRefundAskedForIsListedWithTheRefunds() {
        login(1);
        main = startApp();
        ActivityOrder toShip = orders(R.id.ll_no_delivery);
        // Cancelling an order that is still to be shipped asks for a refund and needs the dialog's
        // yes.
        click(row(toShip.swipeTarget, 0), R.id.tv_cancel);
        answerYes();
        assertEquals("申请成功", toast());
        click(tab(main, 4).getChildFragmentManager().findFragmentByTag("my0").getView(), R.id.ll_refund);
        ActivityOrderReturn refunds = follow(main);
        // Member 1 now has three refund rows, and the new request is the last one, at row 2.
        assertEquals(3, refunds.swipeTarget.getAdapter().getCount());
        View asked = row(refunds.swipeTarget, 2);
        assertEquals("退款申请中", ActivityOrderTest.text(asked, R.id.tv_state));
        asked.findViewById(R.id.ll_click).performClick();
        ActivityOrderInfo info = follow(refunds);
        assertEquals("20250101100002", info.getIntent().getStringExtra("o_code"));
    }

    @Test
    public void theShippingMessageOpensTheOrder() {
        login(1);
        // Order 2 is shipped before the app starts, so the messages tab already has the shipping
        // message.
        OrderApi.ship(2, "顺丰快递", "SF1000002");
        main = startApp();
        click(tab(main, 3).getView(), R.id.ll_order);
        ActivityNews1 news = follow(main);
        ListView list = news.findViewById(R.id.swipe_target);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("您的订单20250101100002已发货", ((TextView) row(list, 0).findViewById(R.id.tv_word)).getText().toString());
        click(row(list, 0), R.id.ll_item);
        ActivityOrderInfo info = follow(news);
        assertEquals("待收货", info.tvState.getText().toString());
        assertEquals("顺丰快递 单号:SF1000002", info.tvLogistics.getText().toString());
        List<Map<String, Object>> msgs = Store.where("messages", "o_code", "20250101100002");
        // Opening the message marks it read: msg_read becomes 1.
        assertEquals(1, Store.num(msgs.get(0).get("msg_read")));
    }
}
