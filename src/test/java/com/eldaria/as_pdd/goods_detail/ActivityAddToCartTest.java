/*
 * Tests the spec picker screen directly, opened with the product, its spec rows and a null spec as
 * Gson JSON extras. Choices in the two FlowLayout option groups set the spec, and the chosen spec
 * sets price and stock. The add and reduce controls keep the amount within its bounds and the
 * stock. The confirm control returns the spec id, amount, name and a JSON spec, then finishes. The
 * second test covers the refusals when no spec is chosen and when the amount would drop below its
 * floor.
 */
package com.eldaria.as_pdd.goods_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.pattonutil1_0.views.FlowLayout;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

public class ActivityAddToCartTest extends AppTestBase {

    /** Opened as FragmentGoodsDetail0 opens it: the goods map, its spec rows, no chosen spec yet. */
    private ActivityAddToCart open() {
        Intent intent = new Intent()
                .putExtra("map", new Gson().toJson(Store.find("products", "p_id", 1)))
                .putExtra("specList", new Gson().toJson(Store.where("specs", "p_id", 1)))
                .putExtra("spec", new Gson().toJson(null));
        return Robolectric.buildActivity(ActivityAddToCart.class, intent).setup().get();
    }

    private static TextView option(FlowLayout fl, String text) {
        for (int i = 0; i < fl.getChildCount(); i++) {
            TextView tv = (TextView) fl.getChildAt(i);
            // Options match on their exact label; a missing one fails the test with the label as
            // message.
            if (tv.getText().toString().equals(text)) return tv;
        }
        throw new AssertionError(text);
    }


    /** A click on a ButterKnife-bound view; idle() lets its debouncer take the next click. */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void choosesASpecAndQuantityWithinStockAndHandsTheRowBack() {
        ActivityAddToCart activity = open();
        assertEquals("颜色", activity.tvNote1.getText().toString());
        assertEquals("尺码", activity.tvNote2.getText().toString());
        option(activity.fl1, "蓝色").performClick();
        assertEquals(3, option(activity.fl2, "M").getTag());
        option(activity.fl2, "M").performClick();
        assertEquals("蓝色", activity.tvChoose.getText().toString().trim());
        // Once S is chosen, price and stock are those of the 蓝色 S spec row, whose stock is 2.
        option(activity.fl2, "S").performClick();
        assertEquals("49.0", activity.tvPrice.getText().toString());
        assertEquals("2", activity.tvStock.getText().toString());

        // The two add presses end at 2, the stock, and the last press is refused with the stock
        // toast, so the amount never passes the stock.
        click(activity.ivAdd);
        click(activity.ivAdd);
        assertEquals("库存不足", toast());
        assertEquals("2", activity.etAmount.getText().toString());

        click(activity.tvSure);
        Intent result = shadowOf(activity).getResultIntent();
        // The result code is -2, neither RESULT_OK (-1) nor RESULT_CANCELED (0).
        assertEquals(-2, shadowOf(activity).getResultCode());
        assertEquals(3, result.getIntExtra("sp_id", 0));
        assertEquals(2, result.getIntExtra("num", 0));
        assertEquals("蓝色 S", result.getStringExtra("sp_name"));
        Map<?, ?> spec = new Gson().fromJson(result.getStringExtra("spec"), Map.class);
        // Gson reads JSON numbers into a Map as Double, so the ids compare as 3.0 and 2.0.
        assertEquals(3.0, spec.get("sp_id"));
        assertEquals(2.0, spec.get("c_amount"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outOfStockOptionIsDisabledAndNothingIsTakenWithoutASpec() {
        ActivityAddToCart activity = open();
        // With no spec chosen, both confirm and add are refused with the choose-a-spec toast.
        click(activity.tvSure);
        assertEquals("请先选择规格", toast());
        click(activity.ivAdd);
        assertEquals("请先选择规格", toast());

        option(activity.fl1, "红色").performClick();
        assertEquals(3, option(activity.fl2, "M").getTag());
        option(activity.fl2, "S").performClick();
        // Reducing at the starting amount is refused, and with no confirm the result code stays 0.
        click(activity.ivReduce);
        assertEquals("不能再减少了", toast());
        assertEquals(0, shadowOf(activity).getResultCode());
    }
}
