package com.eldaria.as_pdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.cart.FragmentCart0;
import com.eldaria.as_pdd.cart.FragmentCart1;
import com.eldaria.as_pdd.my.ActivityBrowsingHistory;
import com.eldaria.as_pdd.my.ActivityFans;
import com.eldaria.as_pdd.my.ActivityLikeGoods;
import com.eldaria.as_pdd.my.ActivityLikeShop;
import com.eldaria.as_pdd.my.ActivityPromotionOrder;
import com.eldaria.as_pdd.news.ActivityNews1;
import com.eldaria.as_pdd.news.ActivityNews2;
import com.eldaria.pattonutil1_0.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens each screen of the main loop as its caller does; each must come up without a crash. */
public class LoopScreensTest extends AppTestBase {

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void meTabShowsTheMemberInEachStyle() {
        login(1);
        String[] tags = {"my0", "my1", "my2"};
        int[] centerTypes = {0, 2, 3};
        for (int i = 0; i < tags.length; i++) {
            SPUtils.put(RuntimeEnvironment.getApplication(), "centerType", centerTypes[i]);
            FragmentMy my = new FragmentMy();
            FragmentActivity activity = host(my);
            Fragment child = my.getChildFragmentManager().findFragmentByTag(tags[i]);
            assertEquals("小明", ((TextView) child.getView().findViewById(R.id.tv_name)).getText().toString());
            child.getView().findViewById(R.id.ll_my_sale_network).performClick();
            idle();
            assertEquals(ActivityFans.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            child.getView().findViewById(R.id.ll_promotion_order).performClick();
            idle();
            assertEquals(ActivityPromotionOrder.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void messagesTabOpensEachKind() {
        login(1);
        FragmentActivity activity = host(new FragmentNews());
        int[] ids = {R.id.ll_order, R.id.ll_goods, R.id.ll_notice, R.id.ll_activity};
        int[] types = {1, 4, 2, 3};
        Class<?>[] screens = {ActivityNews1.class, ActivityNews1.class, ActivityNews2.class, ActivityNews2.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("type", 0));
            if (screens[i] == ActivityNews1.class) {
                open(ActivityNews1.class, next);
            }
        }
    }

    @Test
    public void likedGoodsOpenTheProduct() {
        login(1);
        ListView list = open(ActivityLikeGoods.class, new Intent()).findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("p_id", 0));
    }

    @Test
    public void otherLoopScreensOpen() {
        login(1);
        assertNotNull(open(ActivityLikeShop.class, new Intent()));
        assertNotNull(open(ActivityBrowsingHistory.class, new Intent()));
        assertNotNull(host(new FragmentCart0()).findViewById(R.id.tv_total_price));
        assertNotNull(host(new FragmentCart1()).findViewById(R.id.tv_total_price));
    }
}
