/*
 * Tests that the home tab shows the Store's goods, shops and best sellers, and that each tile,
 * row, banner, city label and icon opens its screen or switches to its tab. A second test switches
 * the home variant through the change dialog and checks the category tabs. next reads, and
 * consumes, the last intent the main activity started, and click taps an adapter row and then
 * waits with idle().
 */
package com.eldaria.as_pdd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.good_list.ActivityGoodList;
import com.eldaria.as_pdd.good_list.ActivityGoodListBrand;
import com.eldaria.as_pdd.good_list.ActivityGoodListHot;
import com.eldaria.as_pdd.good_list.ActivityGoodListNew;
import com.eldaria.as_pdd.good_list.ActivityGoodListNice;
import com.eldaria.as_pdd.good_list.ActivityGoodListStar;
import com.eldaria.as_pdd.good_list.ActivityGoodSearch;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.local.CityPickerActivity;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

public class HomeJobsTest extends AppTestBase {

    /**
     * Returns null when nothing has been started since the last call.
     */
    static Intent next(MainTabActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    static void click(AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        idle();
    }

    @Test
    public void homeShowsTheStoreAndEachPartOpensItsScreen() {
        MainTabActivity main = startApp();
        FragmentHome0 home = (FragmentHome0) tab(main, 0).getChildFragmentManager().findFragmentByTag("home0");
        // The goods list has one row per product and the grid one cell per shop.
        assertEquals(Store.rows("products").size(), home.lvGoods.getAdapter().getCount());
        assertEquals(Store.rows("shops").size(), home.gvShops.getAdapter().getCount());
        assertEquals(12, home.ll1.getChildCount()); // six best sellers, each after a spacer
        // The best seller is the product with the highest sale value.
        Map<String, Object> best = Collections.max(Store.rows("products"), Comparator.comparingInt(p -> Store.num(p.get("sale"))));
        // Child 1 is the first best-seller card, because a spacer comes before each card.
        assertEquals(best.get("p_name"), ((TextView) home.ll1.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // tiles and screens are parallel arrays: tapping tiles[i] must start screens[i].
        int[] tiles = {R.id.ll_hot, R.id.ll_you, R.id.ll_xing, R.id.ll_guan, R.id.ll_news, R.id.ll_new_gou, R.id.et_search};
        Class<?>[] screens = {ActivityGoodListHot.class, ActivityGoodListNice.class, ActivityGoodListStar.class,
                ActivityGoodListBrand.class, ActivityGoodListNew.class, ActivityGoodList.class, ActivityGoodSearch.class};
        for (int i = 0; i < tiles.length; i++) {
            home.getView().findViewById(tiles[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }

        click(home.lvGoods, 0);
        // The first goods row opens the first product's p_id.
        assertEquals(Store.num(Store.rows("products").get(0).get("p_id")), next(main).getIntExtra("p_id", 0));
        // Taps the ll_bg area inside the first best-seller card.
        home.ll1.getChildAt(1).findViewById(R.id.ll_bg).performClick();
        idle();
        assertEquals(Store.num(best.get("p_id")), next(main).getIntExtra("p_id", 0));
        // Grid cell 1 opens shop 2.
        click(home.gvShops, 1);
        Intent shop = next(main);
        assertEquals(ActivityShopHome.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shop_id", 0));

        // banner 1 links product 101, banner 2 links no product; the centre ad links 102
        ViewPager pager = (ViewPager) home.rpHome.getChildAt(0);
        StaticPagerAdapter banners = (StaticPagerAdapter) pager.getAdapter();
        assertEquals(2, banners.getCount());
        banners.getView(pager, 0).performClick();
        Intent detail = next(main);
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("p_id", 0));
        banners.getView(pager, 1).performClick();
        // The second banner starts nothing, so next returns null.
        assertNull(next(main));
        home.ivCenter.performClick();
        assertEquals(102, next(main).getIntExtra("p_id", 0));

        home.tvCity.performClick();
        idle();
        // The city picker's first row is 杭州市, and its result updates the home label.
        CityPickerActivity picker = follow(main);
        click((ListView) picker.findViewById(R.id.lv_city), 0);
        returnResult(main, picker);
        assertEquals("杭州市", home.tvCity.getText().toString());

        FragmentTabHost host = main.findViewById(R.id.tabhost);
        // The message icon switches to Tab4; tab(main, 0) returns to home before ll_other switches
        // to Tab2.
        home.ivMsg.performClick();
        idle();
        assertEquals(MainTabActivity.Tab4, host.getCurrentTabTag());
        tab(main, 0);
        home.getView().findViewById(R.id.ll_other).performClick();
        idle();
        assertEquals(MainTabActivity.Tab2, host.getCurrentTabTag());
    }

    @Test
    public void changeShowsEachHomeAndCategoryTabsMarkTheirOwnTab() {
        MainTabActivity main = startApp();
        Fragment home = tab(main, 0);
        // Each pass picks item i in the change dialog, which shows the home fragment tagged "home"
        // + i.
        for (int i = 0; i < 6; i++) {
            home.getView().findViewById(R.id.btn_change).performClick();
            idle();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            idle();
            Fragment shown = home.getChildFragmentManager().findFragmentByTag("home" + i);
            assertEquals("home" + i, View.VISIBLE, shown.getView().findViewById(R.id.sv1).getVisibility());
            if (i == 1) {
                FragmentHome1 home1 = (FragmentHome1) shown;
                View cell = home1.gv.getAdapter().getView(0, null, home1.gv);
                // The price cell shows min_price as a float string; for example 39 becomes "39.0".
                assertEquals(String.valueOf(((Number) home1.goodList.get(0).get("min_price")).floatValue()),
                        ((TextView) cell.findViewById(R.id.tv_now_price)).getText().toString());
            }
            if (i == 2) {
                // tabs: 全部 and the five top categories; 家居 comes after subcategories in typeList
                FragmentHome2 home2 = (FragmentHome2) shown;
                assertEquals(6, home2.tvList.size());
                // Index 5 is the 家居 tab; choosing it shows its indicator, hides the 全部 indicator
                // and shows llType.
                home2.tvList.get(5).performClick();
                assertEquals(View.VISIBLE, home2.viewList.get(5).getVisibility());
                assertEquals(View.GONE, home2.viewList.get(0).getVisibility());
                assertEquals(View.VISIBLE, home2.llType.getVisibility());
            }
            if (i == 4) {
                FragmentHome4 home4 = (FragmentHome4) shown;
                home4.tvList.get(5).performClick();
                assertEquals(ContextCompat.getColor(main, R.color.colorPrimary), home4.tvList.get(5).getCurrentTextColor());
                assertEquals(View.VISIBLE, home4.viewList.get(5).getVisibility());
                assertEquals(View.VISIBLE, home4.llType.getVisibility());
            }
        }
    }
}
