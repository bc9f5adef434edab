/*
 * Tests the coupon screen, opened with type 0 and the product, shop, category and parent category
 * ids that decide which coupons apply. open builds it through setup and runs idle so the list is
 * loaded. One test checks the offers for two products. Another checks the home tile ll_new_juan,
 * which lists only the coupon that applies everywhere. The last empties the tickets table to get
 * an empty list and the not-found toast.
 */
package com.eldaria.as_pdd.goods_detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

public class ActivityGetCouponTest extends AppTestBase {

    private ActivityGetCoupon open(int pId, int shopId, int ftId, int ftParent) {
        Intent intent = new Intent().putExtra("type", 0).putExtra("p_id", pId).putExtra("shop_id", shopId)
                .putExtra("ft_id", ftId).putExtra("ft_parent", ftParent);
        ActivityGetCoupon activity = Robolectric.buildActivity(ActivityGetCoupon.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listsTheCouponsForAProductItsShopAndCategory() {
        login(1);
        // Product 1 in shop 1, category 11 under parent 1, matches three coupons; row 0 shows the
        // amount 3, a minimum spend of 30 and its end date.
        ActivityGetCoupon activity = open(1, 1, 11, 1);
        assertEquals(3, activity.lvList.getAdapter().getCount());
        View row = activity.lvList.getAdapter().getView(0, null, activity.lvList);
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("(满30元可用)", ((TextView) row.findViewById(R.id.tv_price2)).getText().toString());
        assertEquals("截止时间：2027-06-30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        // A second screen for product 2 in shop 2, category 21 under parent 2, lists a different
        // coupon first, worth 20.
        activity = open(2, 2, 21, 2);
        View row2 = activity.lvList.getAdapter().getView(0, null, activity.lvList);
        assertEquals("20", ((TextView) row2.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void theHomeTileListsTheCouponsThatApplyEverywhere() {
        MainTabActivity main = startApp();
        // The tile opens the screen with no product, shop or category ids, so only the one coupon
        // tied to none of them is listed.
        main.findViewById(R.id.ll_new_juan).performClick();
        idle();
        ActivityGetCoupon activity = follow(main);
        assertEquals(1, activity.lvList.getAdapter().getCount());
        View row = activity.lvList.getAdapter().getView(0, null, activity.lvList);
        assertEquals("8", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void noOfferShowsAnEmptyList() {
        login(1);
        Store.rows("tickets").clear();
        // Every id is 0 and the tickets table is empty, so nothing can match.
        ActivityGetCoupon activity = open(0, 0, 0, 0);
        assertEquals(0, activity.lvList.getAdapter().getCount());
        assertEquals("未查询到相关记录", toast());
    }
}
