/*
 * Checks product search from the home fragment's search field. openSearch taps the field to open
 * the search screen. search types a keyword and fires the keyboard search action. The first test
 * finds one product by keyword and opens its detail. It then checks a broader keyword against a
 * count taken from the store, and a word that no product has for the empty toast. The second test
 * sends only spaces and is refused.
 */
package com.eldaria.as_pdd.good_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;

import org.junit.Test;

import stubserver.Store;

public class SearchJobsTest extends AppTestBase {

    static ActivityGoodSearch openSearch() {
        MainTabActivity main = startApp();
        tab(main, 0).getChildFragmentManager().findFragmentByTag("home0").getView().findViewById(R.id.et_search).performClick();
        idle();
        return follow(main);
    }

    static void search(ActivityGoodSearch screen, String keyword) {
        screen.etSearch.setText(keyword);
        // onEditorAction stands in for pressing the keyboard's search key, so the screen's
        // editor-action listener runs as it would for a user.
        screen.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void aKeywordFindsTheProductsNamedWithIt() {
        ActivityGoodSearch screen = openSearch();
        search(screen, "耳机");
        assertEquals(1, screen.swipeTarget.getAdapter().getCount());
        assertEquals("蓝牙耳机", screen.productList.get(0).get("p_name"));
        screen.swipeTarget.performItemClick(screen.swipeTarget.getAdapter().getView(0, null, screen.swipeTarget), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getIntExtra("p_id", 0));

        search(screen, "绒");
        // The expected count applies the same contains rule to the store's product names, so no
        // fixed number is needed. It must exceed one so that more than a single match is shown.
        long named = Store.rows("products").stream().filter(p -> String.valueOf(p.get("p_name")).contains("绒")).count();
        assertTrue(named > 1);
        assertEquals(named, screen.productList.size());
        search(screen, "沙发");
        assertEquals(0, screen.swipeTarget.getAdapter().getCount());
        assertEquals("暂无此类产品", toast());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        ActivityGoodSearch screen = openSearch();
        // Two spaces are refused like an empty keyword: the input toast shows, no products load
        // and no screen is started.
        search(screen, "  ");
        assertEquals("请输入搜索内容", toast());
        assertEquals(0, screen.productList.size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
