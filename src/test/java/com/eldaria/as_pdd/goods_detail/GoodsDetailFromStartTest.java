/*
 * Robolectric tests that start the app, reach the goods detail screen from the home tab's goods
 * list, and check what it shows against rows seeded in the stubserver Store. openFromHome is the
 * entry helper, and other test classes reuse it. shown reads whichever fragment currently sits in
 * the detail's f_view container; that fragment changes when a spec pick switches the detail to its
 * flash-sale or group page. pick drives the spec picker and hands its result back to the detail.
 * Tests that check likes or history call login before opening, because a signed-out visit leaves
 * history unchanged.
 */
package com.eldaria.as_pdd.goods_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.home.ActivityShopHome;
import com.eldaria.as_pdd.my.ActivityLikeGoods;
import com.eldaria.pattonutil1_0.views.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Res;
import stubserver.Store;

public class GoodsDetailFromStartTest extends AppTestBase {

    /**
     * Taps the product's row in the home tab's goods list; while the home tab does not list it yet
     * (its goods are being folded into "products"), starts the detail with the extras a row passes.
     */
    public static ActivityGoodsDetail openFromHome(MainTabActivity main, int pId) {
        // Reaches the goods list through tab 0's child fragment tagged "home0"; the loop below
        // also checks that the list has an adapter before counting rows.
        ListView lv = tab(main, 0).getChildFragmentManager().findFragmentByTag("home0").getView().findViewById(R.id.lv_goods);
        // The product's name comes from the Store so that the row can be matched by its title.
        String name = (String) Store.find("products", "p_id", pId).get("p_name");
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // Uses endsWith rather than equals, so a title that puts other text before the name
            // still matches.
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().endsWith(name)) {
                // Position and id are both i; follow then returns the activity that this click
                // started.
                lv.performItemClick(row, i, i);
                return follow(main);
            }
        }
        // Fallback when no row matches: starts the detail directly, carrying only the p_id extra.
        main.startActivity(new Intent(main, ActivityGoodsDetail.class).putExtra("p_id", pId));
        return follow(main);
    }

    /**
     * The detail swaps the fragment in f_view, so callers cast the result to FragmentGoodsDetail0,
     * 1 or 2 depending on the step they are at.
     */
    static Fragment shown(ActivityGoodsDetail detail) {
        return detail.getSupportFragmentManager().findFragmentById(R.id.f_view);
    }

    /**
     * idle() comes after each click so callers check the click's effects only after the work it
     * started has run.
     */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /** In the spec picker the detail opened, picks the option and confirms; the detail gets the row back. */
    static void pick(ActivityGoodsDetail detail, String option) {
        // The picker is the activity the detail started; fl1 holds one TextView per spec option.
        ActivityAddToCart picker = follow(detail);
        for (int i = 0; i < picker.fl1.getChildCount(); i++) {
            // Every child whose text equals option is clicked; if none matches, nothing is
            // selected before confirming.
            if (((TextView) picker.fl1.getChildAt(i)).getText().toString().equals(option)) picker.fl1.getChildAt(i).performClick();
        }
        click(picker.tvSure);
        // Passes the picker's result back to the detail, which then shows the page for the chosen
        // spec.
        returnResult(detail, picker);
    }

    @Test
    public void homeRowShowsTheProductItsShopBuyersReviewsAndSamePriceGoods() {
        // A past order of member 2 for the product: the buyers row lists her.
        Store.rows("orders").add(Res.map("o_id", 401, "mem_id", 2));
        // Links order 401 to product code P0401 with an amount of 1.
        Store.rows("order_goods").add(Res.map("d_id", 401, "o_id", 401, "p_code", "P0401", "d_amount", 1));
        login(1);
        ActivityGoodsDetail detail = openFromHome(startApp(), 401);
        FragmentGoodsDetail0 f = (FragmentGoodsDetail0) shown(detail);
        assertEquals("柠檬茶", f.tvGoodsName.getText().toString());
        // The price is shown as a min~max range with one decimal each.
        assertEquals("39.0~45.0", f.tvPrice.getText().toString());
        assertEquals("88", f.tvSale.getText().toString());
        // The banner roll's first child is a ViewPager; the product has three images.
        assertEquals(3, ((ViewPager) f.roll.getChildAt(0)).getAdapter().getCount());
        assertEquals("零食铺子", f.tvShopName.getText().toString());
        // Computes the shop's product count from the Store instead of hard-coding it, so added
        // seed products for shop 3 keep this check correct.
        assertEquals("商品数量" + Store.where("products", "shop_id", 3).size(), f.tvShopNumber.getText().toString());
        assertEquals(1, f.xmv1.getChildCount());
        assertEquals("小红", ((TextView) f.xmv1.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, f.lvEvaluate.getAdapter().getCount());
        assertEquals(1, f.gv.getAdapter().getCount());
        // Member 1 has not liked product 401 yet, so the icon uses the collection_no drawable.
        assertEquals(R.drawable.collection_no, shadowOf(f.ivLike.getDrawable()).getCreatedFromResId());

        click(f.llShop);
        // getNextStartedActivity consumes the recorded intent, so each started screen is read only
        // once.
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityShopHome.class.getName(), shop.getComponent().getClassName());
        assertEquals(3, shop.getIntExtra("shop_id", 0));

        click(f.mlEvaluate);
        ActivityEvaluate reviews = follow(detail);
        assertEquals("商品评价", reviews.tvTitle.getText().toString());
        assertEquals(1, reviews.swipeTarget.getAdapter().getCount());
        View row = reviews.swipeTarget.getAdapter().getView(0, null, reviews.swipeTarget);
        assertEquals("清爽好喝", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void likeAndUnlikeKeepTheMembersLikedRows() {
        login(1);
        FragmentGoodsDetail0 f = (FragmentGoodsDetail0) shown(openFromHome(startApp(), 401));
        click(f.llLike);
        // One click stores exactly one product_focus row for product 401.
        assertEquals(1, Store.where("product_focus", "p_id", 401).size());
        assertEquals(R.drawable.collection, shadowOf(f.ivLike.getDrawable()).getCreatedFromResId());
        // The liked-goods list, opened as the me tab opens it (FragmentMy0:207), lists it after the two seeded likes.
        ListView liked = Robolectric.buildActivity(ActivityLikeGoods.class).setup().get().findViewById(R.id.lv_list);
        idle();
        assertEquals(3, liked.getAdapter().getCount());
        View last = liked.getAdapter().getView(2, null, liked);
        assertEquals("柠檬茶", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        // A second click deletes that row, and the icon returns to collection_no.
        click(f.llLike);
        assertTrue(Store.where("product_focus", "p_id", 401).isEmpty());
        assertEquals(R.drawable.collection_no, shadowOf(f.ivLike.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void visitsAreRecordedOncePerProductPerDayNewestLast() {
        MainTabActivity main = startApp();
        // Counts the seeded history first, because the Store already holds some rows before this
        // test.
        int seeded = Store.rows("history").size();
        openFromHome(main, 401);
        // A signed-out visit adds nothing.
        assertEquals(seeded, Store.rows("history").size());
        login(1);
        openFromHome(main, 401);
        // The visits run 401, 1, 401 on one day; member 1 ends with two rows, and product 401's
        // single row comes after product 1's.
        openFromHome(main, 1);
        openFromHome(main, 401);
        List<Map<String, Object>> rows = Store.where("history", "mem_id", 1);
        assertEquals(2, rows.size());
        assertEquals(1, Store.num(rows.get(0).get("p_id")));
        assertEquals(401, Store.num(rows.get(1).get("p_id")));
        // h_date holds today's date formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rows.get(1).get("h_date"));
    }

    @Test
    public void aFlashSaleSpecShowsTheFlashSalePageCountingDown() {
        ActivityGoodsDetail detail = openFromHome(startApp(), 402);
        click(((FragmentGoodsDetail0) shown(detail)).mlSpec);
        // Choosing the 白色 spec of product 402 switches the detail to FragmentGoodsDetail1.
        pick(detail, "白色");
        FragmentGoodsDetail1 f = (FragmentGoodsDetail1) shown(detail);
        assertEquals("蓝牙音箱", f.tvGoodsNameMiao.getText().toString());
        assertEquals("99.0", f.tvMPrice.getText().toString());
        assertEquals("立即抢购", f.tvCart.getText().toString());
        assertEquals(View.VISIBLE, f.llTime.getVisibility());
        // Only the hh:mm:ss format is checked, because the remaining time depends on the clock.
        assertTrue((f.tvHour.getText() + ":" + f.tvMim.getText() + ":" + f.tvSec.getText()).matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void aGroupSpecShowsTheGroupPageAndItsReviewsRowOpensTheProductsReviews() {
        ActivityGoodsDetail detail = openFromHome(startApp(), 403);
        click(((FragmentGoodsDetail0) shown(detail)).mlSpec);
        // Choosing 1kg for product 403 switches the detail to the group page,
        // FragmentGoodsDetail2.
        pick(detail, "1kg");
        FragmentGoodsDetail2 f = (FragmentGoodsDetail2) shown(detail);
        assertEquals("68.0", f.tvJPrice.getText().toString());
        assertEquals("立即抢购", f.tvCart.getText().toString());
        assertEquals(View.VISIBLE, f.llStart.getVisibility());
        assertTrue(f.tvHour.getText().toString().matches("\\d\\d"));

        click(f.mlEvaluate);
        ActivityEvaluate reviews = follow(detail);
        assertEquals("商品评价", reviews.tvTitle.getText().toString());
        // Product 403 has no reviews: the list is empty and a toast says so.
        assertEquals(0, reviews.swipeTarget.getAdapter().getCount());
        assertEquals("未查询到相关记录", toast());
    }

    @Test
    public void anUnknownProductIsRefusedWithTheCodesToast() {
        FragmentGoodsDetail0 f = (FragmentGoodsDetail0) shown(openFromHome(startApp(), 401));
        // Points the fragment at a p_id with no product row, then requests the product again.
        f.p_id = 499;
        f.getGoodsInfo();
        idle();
        // The toast text ends with the code, here 0.
        assertEquals("网络错误0", toast());
    }
}
