/*
 * Robolectric tests for followed shops, opened from the Me tab. Member 600 has two rows and
 * load-more ends at once; a tap on position 1 opens the shop home with shop_id 1, and member 2
 * gets the no-records toast.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.MeTabTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.home.ActivityShopHome;

import org.junit.Test;

public class ActivityLikeShopTest extends MeTabTestBase {

    @Test
    public void listsTheFollowedShopsPagedAndARowOpensIt() {
        login(600);
        ActivityLikeShop activity = fromMeTab(startApp(), R.id.ll_like_shop);
        ListView lv = activity.lvList;
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("零食铺子", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_word)).getText().toString());
        // Two shops fill less than a page, so load-more only shows the end toast and leaves 2
        // rows.
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
        assertEquals(2, lv.getAdapter().getCount());

        // The shop_id extra comes from the row at position 1.
        lv.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityShopHome.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("shop_id", 0));
    }

    @Test
    public void noShopFollowedSaysSo() {
        login(2);
        ActivityLikeShop activity = fromMeTab(startApp(), R.id.ll_like_shop);
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, activity.lvList.getAdapter().getCount());
    }
}
