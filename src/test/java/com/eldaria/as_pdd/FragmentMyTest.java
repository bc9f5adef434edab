/*
 * Drives the me tab for signed-in member 600: reads the first style's header, counts and hot-goods
 * grid, clicks every tile and checks the screen and type each one starts, then switches to the
 * other two styles through the change dialog.
 */
package com.eldaria.as_pdd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.my.*;
import com.eldaria.as_pdd.order.ActivityOrder;
import com.eldaria.as_pdd.order.ActivityOrderReturn;
import com.eldaria.as_pdd.setting.ActivitySetting;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

/** The me tab: sign-in first, then the member, its counts, hot goods, tiles and the three styles. */
public class FragmentMyTest extends AppTestBase {

    /**
     * Reads a TextView inside the fragment's own view as a String; a missing id or a view of
     * another kind fails the test with a null or cast error.
     */
    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMemberAndEachTileOpensItsScreen() {
        login(600);
        MainTabActivity main = startApp();
        FragmentMy my = (FragmentMy) tab(main, 4);
        // The me tab holds its styles as child fragments; "my0" is the one shown first.
        Fragment my0 = my.getChildFragmentManager().findFragmentByTag("my0");
        assertEquals("小林", text(my0, R.id.tv_name));
        assertEquals("白银会员", text(my0, R.id.tv_vip));
        assertEquals("无", text(my0, R.id.tv_command_name));
        assertEquals("2", text(my0, R.id.tv_like_goods));
        assertEquals("2", text(my0, R.id.tv_like_shop));
        assertEquals("3", text(my0, R.id.tv_history));
        GridView gv = my0.getView().findViewById(R.id.gv);
        // The grid's first item must be the store's top seller by its sale column; Store.num turns
        // the stored value into an int for the comparison.
        Map<String, Object> best = Collections.max(Store.rows("products"), Comparator.comparingInt(p -> Store.num(p.get("sale"))));
        assertEquals(best.get("p_name"), ((TextView) gv.getAdapter().getView(0, null, gv).findViewById(R.id.tv_title)).getText().toString());

        // tiles, screens and types are read by the same index: clicking tiles[i] must start
        // screens[i] with an int extra "type" of types[i], where -1 means no such extra, since
        // that is the default getIntExtra is given. So ll_no_evaluate (index 4) opens
        // ActivityOrder with type 7.
        int[] tiles = {R.id.ml_order, R.id.ll_no_pay, R.id.ll_no_delivery, R.id.ll_no_save, R.id.ll_no_evaluate,
                R.id.ll_refund, R.id.ll_my_juan, R.id.ll_my_account, R.id.ll_my_consumption, R.id.ll_my_point,
                R.id.ll_my_code, R.id.ll_shop_apply, R.id.ll_like_goods, R.id.ll_like_shop, R.id.ll_history,
                R.id.ll_promotion_order, R.id.ll_my_sale_network, R.id.tc_setting, R.id.fl_vip, R.id.ll_reward_sum};
        Class<?>[] screens = {ActivityOrder.class, ActivityOrder.class, ActivityOrder.class, ActivityOrder.class,
                ActivityOrder.class, ActivityOrderReturn.class, ActivityCoupon.class, ActivityAccount.class,
                ActivityMyConsumption.class, ActivityIntegral.class, ActivityInvitation.class, ActivityIdentity.class,
                ActivityLikeGoods.class, ActivityLikeShop.class, ActivityBrowsingHistory.class,
                ActivityPromotionOrder.class, ActivityFans.class, ActivitySetting.class, ActivityMemberCenter.class,
                ActivityProfit.class};
        int[] types = {0, 1, 2, 3, 7, -1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        for (int i = 0; i < tiles.length; i++) {
            my0.getView().findViewById(tiles[i]).performClick();
            idle();
            // follow() takes the next start recorded on main, so each pass reads only the screen
            // its own click started.
            Activity screen = follow(main);
            assertEquals(screens[i], screen.getClass());
            assertEquals(types[i], screen.getIntent().getIntExtra("type", -1));
        }

        // The change button sits on the outer fragment; dialog item 1 brings the "my1" style,
        // which must show the same history count, 3.
        my.getView().findViewById(R.id.btn_change).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idle();
        Fragment my1 = my.getChildFragmentManager().findFragmentByTag("my1");
        assertEquals("3", text(my1, R.id.tv_history));
        my.getView().findViewById(R.id.btn_change).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        idle();
        // Item 2 brings the "my2" style, whose list must hold as many hot goods as the first
        // style's grid.
        ListView hot = my.getChildFragmentManager().findFragmentByTag("my2").getView().findViewById(R.id.list);
        assertEquals(gv.getAdapter().getCount(), hot.getAdapter().getCount());
    }
}
