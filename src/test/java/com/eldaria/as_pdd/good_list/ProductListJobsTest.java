/*
 * Covers the product list screens reached from the first home fragment's tiles: the general list
 * with sort tabs, paging and three display modes, the hot list, the new, nice and brand lists, and
 * the star list with category tabs. fromHome opens a screen, and assertSorted checks an order on
 * productList. The two clickRow overloads click a RecyclerView or AdapterView row and return the
 * product id of the detail screen started. display picks a layout from the change dialog. Counts
 * and orders are checked against the stub Store rows, in pages of 10.
 */
package com.eldaria.as_pdd.good_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

public class ProductListJobsTest extends AppTestBase {

    /** Starts the app and taps the home tile `tile`; returns the list screen it opens. */
    static <T extends Activity> T fromHome(int tile) {
        MainTabActivity main = startApp();
        // The tiles live in the home tab's child fragment tagged home0, not in the activity's own
        // layout, so the lookup goes through tab 0's child fragment manager.
        tab(main, 0).getChildFragmentManager().findFragmentByTag("home0").getView().findViewById(tile).performClick();
        idle();
        return follow(main);
    }

    static double num(Map<String, Object> row, String key) {
        // Going through String.valueOf lets Integer, Long, Double or numeric string values parse
        // alike; a missing key becomes the text null and throws NumberFormatException.
        return Double.parseDouble(String.valueOf(row.get(key)));
    }

    /** Each row's key is no smaller (sign 1) or no larger (sign -1) than the previous row's. */
    static void assertSorted(List<Map<String, Object>> rows, String key, int sign) {
        for (int i = 1; i < rows.size(); i++) {
            // Multiplying by sign flips the test. With sign -1, a step from 5 to 3 gives
            // -1*(3-5)=2 >= 0 and passes, while 3 to 5 gives -2 and fails. Lists of zero or one
            // row pass with no checks.
            assertTrue(key, sign * (num(rows.get(i), key) - num(rows.get(i - 1), key)) >= 0);
        }
    }

    /** The product id that the screen's next started detail screen carries. */
    static int detailOpened(Activity screen) {
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each click's
        // detail screen is checked once. It fails here if the next screen is not the goods detail.
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        return detail.getIntExtra("p_id", 0);
    }

    static int clickRow(RecyclerView list, int i) {
        // Creating and binding a holder for position i avoids depending on which rows the
        // RecyclerView has laid out; view type 0 only fits adapters with one row type.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        holder.itemView.performClick();
        // The list's context is taken to be the hosting Activity, which is where the detail intent
        // was started.
        return detailOpened((Activity) list.getContext());
    }

    static int clickRow(AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        return detailOpened((Activity) list.getContext());
    }

    static void display(Activity screen, int which) {
        screen.findViewById(R.id.iv_change).performClick();
        idle();
        // which indexes the dialog's items; the test below maps picks 0, 1 and 2 to linear, grid
        // and staggered layout managers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    @Test
    public void goodListSortsShowsThreeWaysAndPages() {
        ActivityGoodList list = fromHome(R.id.ll_new_gou);
        assertEquals(10, list.productList.size());
        assertSorted(list.productList, "p_id", 1);
        // Each pass asks for one more page of 10 until the loaded pages can cover every row. For
        // example, 25 products give passes for page 1 and page 2; page 3 stops because 30 is not
        // below 25.
        for (int page = 1; page * 10 < Store.rows("products").size(); page++) {
            list.swipeToLoad.setLoadingMore(true);
            idle();
        }
        assertEquals(Store.rows("products").size(), list.productList.size());
        // One more load past the end must add nothing and show the bottom toast.
        list.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());

        View[] tabs = {list.llNew, list.llSale, list.llPrice};
        String[] keys = {"p_id", "sale", "min_price"};
        // Newest and sales sort descending and price ascending; each tab switch drops back to a
        // single page of 10.
        int[] signs = {-1, -1, 1};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            assertEquals(10, list.productList.size());
            assertSorted(list.productList, keys[i], signs[i]);
        }
        // Row 0 of the adapter must open the product at the head of productList, so the list and
        // its adapter keep the same order.
        assertEquals(Store.num(list.productList.get(0).get("p_id")), clickRow(list.swipeTarget, 0));

        Class<?>[] managers = {GridLayoutManager.class, StaggeredGridLayoutManager.class, LinearLayoutManager.class};
        for (int which : new int[]{1, 2, 0}) {
            display(list, which);
            // (which + 2) % 3 maps pick 1 to index 0 (grid), pick 2 to 1 (staggered) and pick 0 to
            // 2 (linear); every switch must keep the 10 loaded items.
            assertEquals(managers[(which + 2) % 3], list.swipeTarget.getLayoutManager().getClass());
            assertEquals(10, list.swipeTarget.getAdapter().getItemCount());
        }
    }

    @Test
    public void hotSortSwitchStartsAgainFromPageOne() {
        ActivityGoodListHot hot = fromHome(R.id.ll_hot);
        // The hot list is paged to the end first, so the sort switch can be seen to drop back to
        // 10 rows.
        for (int page = 1; page * 10 < Store.rows("products").size(); page++) {
            hot.swipeToLoad.setLoadingMore(true);
            idle();
        }
        assertEquals(Store.rows("products").size(), hot.productList.size());
        hot.llSale.performClick();
        idle();
        assertEquals(10, hot.productList.size());
        assertSorted(hot.productList, "sale", -1);
        display(hot, 0);
        assertEquals(Store.num(hot.productList.get(0).get("p_id")), clickRow(hot.swipeTarget, 0));
    }

    @Test
    public void newNiceAndBrandListsOpenTheirProducts() {
        ActivityGoodListNew fresh = fromHome(R.id.ll_news);
        assertEquals(10, fresh.lv.getAdapter().getCount());
        // Row 2 of the adapter must open the product at index 2 of productList.
        assertEquals(Store.num(fresh.productList.get(2).get("p_id")), clickRow(fresh.lv, 2));

        ActivityGoodListNice nice = fromHome(R.id.ll_you);
        assertEquals(10, nice.lv.getAdapter().getCount());
        assertEquals(Store.num(nice.productList.get(3).get("p_id")), clickRow(nice.lv, 3));
        // The price text is the double form of min_price, e.g. 39 shows as 39.0.
        assertEquals(String.valueOf(num(nice.productList.get(3), "min_price")),
                ((TextView) nice.lv.getAdapter().getView(3, null, nice.lv).findViewById(R.id.tv_price)).getText().toString());

        ActivityGoodListBrand brand = fromHome(R.id.ll_guan);
        assertEquals(10, brand.gv.getAdapter().getCount());
        // ll1 holds 12 child views, each with its own ll_bg click target; child 1 is expected to
        // open the first product of productList.
        assertEquals(12, brand.ll1.getChildCount());
        brand.ll1.getChildAt(1).findViewById(R.id.ll_bg).performClick();
        assertEquals(Store.num(brand.productList.get(0).get("p_id")), detailOpened(brand));
        View cell = brand.gv.getAdapter().getView(1, null, brand.gv);
        assertEquals(String.valueOf(num(brand.productList.get(1), "min_price")), ((TextView) cell.findViewById(R.id.tv_price)).getText().toString());
        cell.performClick();
        assertEquals(Store.num(brand.productList.get(1).get("p_id")), detailOpened(brand));
        // The view-all control starts the general list, titled with the popular-products label,
        // rather than a detail screen.
        brand.llAll.performClick();
        idle();
        Intent all = shadowOf(brand).getNextStartedActivity();
        assertEquals(ActivityGoodList.class.getName(), all.getComponent().getClassName());
        assertEquals("人气产品", all.getStringExtra("title"));
    }

    @Test
    public void starCategoryTabsMarkTheirOwnTabAndListItsProducts() {
        ActivityGoodListStar star = fromHome(R.id.ll_xing);
        assertEquals(10, star.productList.size());
        assertEquals(6, star.tvList.size()); // 全部 and the five top categories
        star.tvList.get(5).performClick(); // 家居, after the subcategories in typeList
        idle();
        // Only the chosen tab's indicator is visible; the one for 全部 at index 0 is hidden.
        assertEquals(View.VISIBLE, star.viewList.get(5).getVisibility());
        assertEquals(View.GONE, star.viewList.get(0).getVisibility());
        // The product count must equal the store rows whose ft_parent is 250, the category behind
        // tab 5.
        assertEquals(Store.where("products", "ft_parent", 250).size(), star.productList.size());
        assertEquals(Store.num(star.productList.get(0).get("p_id")), clickRow(star.swipeTarget, 0));
    }
}
