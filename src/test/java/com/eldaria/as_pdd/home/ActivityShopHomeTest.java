package com.eldaria.as_pdd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;

import org.junit.Test;

import stubserver.Store;

public class ActivityShopHomeTest extends AppTestBase {

    /** The second shop of the home tab's grid (数码之家, shop 2), as the app opens it. */
    static ActivityShopHome openShop2() {
        MainTabActivity main = startApp();
        GridView grid = main.findViewById(R.id.gv_shops);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        idle();
        return follow(main);
    }

    static Object focus() {
        for (java.util.Map<String, Object> f : Store.where("shop_focus", "mem_id", 1)) {
            if (Store.num(f.get("shop_id")) == 2) return f;
        }
        return null;
    }

    @Test
    public void showsTheShopAndFollowsAndUnfollowsIt() {
        login(1);
        ActivityShopHome shop = openShop2();
        int goods = Store.where("products", "shop_id", 2).size();
        assertEquals("数码之家", shop.tvName.getText().toString());
        assertEquals("粉丝：356", shop.tvFans.getText().toString());
        assertEquals("收藏", shop.tvCollection.getText().toString());
        assertEquals(goods, shop.lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, shop.llBuy.getVisibility());
        assertEquals(2 * Math.min(3, goods), shop.ll1.getChildCount());

        shop.llCollection.performClick();
        idle();
        assertEquals("已收藏", shop.tvCollection.getText().toString());
        assertEquals("粉丝：357", shop.tvFans.getText().toString());
        assertNotNull(focus());

        shop.llCollection.performClick();
        idle();
        assertEquals("收藏", shop.tvCollection.getText().toString());
        assertEquals("粉丝：356", shop.tvFans.getText().toString());
        assertNull(focus());

        shop.llService.performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0573-80000002", dial.getData().toString());
    }

    @Test
    public void signedOutCannotFollow() {
        ActivityShopHome shop = openShop2();
        shop.llCollection.performClick();
        idle();
        assertEquals("未查询到相关记录", toast());
        assertEquals("收藏", shop.tvCollection.getText().toString());
        assertEquals("粉丝：356", shop.tvFans.getText().toString());
        assertEquals(0, Store.rows("shop_focus").size());
    }

    @Test
    public void aShopGoneSinceTheHomeLoadedIsNotFound() {
        MainTabActivity main = startApp();
        Store.rows("shops").remove(Store.find("shops", "shop_id", 2));
        GridView grid = main.findViewById(R.id.gv_shops);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        idle();
        ActivityShopHome shop = follow(main);
        assertEquals("未查询到相关记录", toast());
        assertEquals(View.GONE, shop.sv1.getVisibility());
    }
}
