/*
 * Drives the category tab under Robolectric. Each test starts the app and takes a discovery page
 * fragment by its tag. It clicks a top category in the left list and a subcategory in the right
 * list, then checks the product list screen that opens. click and item render a row through the
 * list's own adapter, so clicks and text checks see exactly what the adapter builds. open chains
 * them and hands back the opened screen. Expected names and positions come from the stub Store's
 * type rows.
 */
package com.eldaria.as_pdd.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.good_list.ActivityGoodList;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

public class CategoryJobsTest extends AppTestBase {

    /**
     * Builds the row from the adapter instead of reading a laid-out child, so rows off screen work
     * too. idle() then runs whatever the click queued before the caller asserts.
     */
    static void click(AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        idle();
    }

    /**
     * Casts the row view itself to TextView, so this only fits adapters whose row root is a single
     * TextView; any other layout fails with ClassCastException.
     */
    static String item(AbsListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    /** Picks top category `top` and its first subcategory and returns the list screen it opens. */
    static ActivityGoodList open(MainTabActivity main, FragmentDiscoveryBase page, int top, String sub) {
        click(page.left(), top);
        assertEquals(sub, item(page.right(), 0));
        click(page.right(), 0);
        return follow(main);
    }

    @Test
    public void eachCategoryPageOpensASubcategorysProducts() {
        MainTabActivity main = startApp();
        Fragment categories = tab(main, 1);
        // Four passes, one per entry of the page-switch dialog; pick i is expected to show the
        // child fragment tagged discovery plus i.
        for (int i = 0; i < 4; i++) {
            categories.getView().findViewById(R.id.btn_change).performClick();
            idle();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            idle();
            FragmentDiscoveryBase page = (FragmentDiscoveryBase) categories.getChildFragmentManager().findFragmentByTag("discovery" + i);
            List<Map<String, Object>> tops = Store.where("types", "ft_level", 1);
            // The left list follows the order of the level-1 type rows in the store, so the index
            // of type 250 there is where its name must appear.
            int home = tops.indexOf(Store.find("types", "ft_id", 250));
            assertEquals(tops.size(), page.left().getAdapter().getCount());
            assertEquals("家居", item(page.left(), home));
            ActivityGoodList list = open(main, page, home, "床品");
            // The first right-hand row must open subcategory 251, titled with its name and listing
            // four products.
            assertEquals(251, list.getIntent().getIntExtra("ft_id", 0));
            assertEquals("床品", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(4, ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aSubcategoryWithoutProductsSaysSo() {
        MainTabActivity main = startApp();
        FragmentDiscoveryBase page = (FragmentDiscoveryBase) tab(main, 1).getChildFragmentManager().findFragmentByTag("discovery0");
        // In the first discovery page, left position 1 and its subcategory row 1 lead to a
        // subcategory with no products in the store.
        click(page.left(), 1);
        assertEquals("夹克", item(page.right(), 1));
        click(page.right(), 1);
        ActivityGoodList list = follow(main);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertEquals("暂无此类产品", toast());
    }
}
