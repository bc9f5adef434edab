/*
 * Robolectric tests for liked goods, opened from the Me tab. Member 600 sees two rows on a single
 * page, a load-more only toasts the end, and tapping a row starts goods detail with that row's
 * p_id; member 2 gets the no-records toast.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pdd.MeTabTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;

import org.junit.Test;

public class ActivityLikeGoodsTest extends MeTabTestBase {

    @Test
    public void listsTheLikedGoodsPagedAndARowOpensIt() {
        login(600);
        ActivityLikeGoods activity = fromMeTab(startApp(), R.id.ll_like_goods);
        ListView lv = activity.lvList;
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("保温杯", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥39.0", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_price)).getText().toString());
        // Both liked goods fit on the first page, so load-more adds nothing and the count stays at
        // 2.
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("已经到底了", toast());
        assertEquals(2, lv.getAdapter().getCount());

        // Tapping position 1, the ¥39.0 row, starts goods detail with p_id 1.
        lv.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("p_id", 0));
    }

    @Test
    public void nothingLikedSaysSo() {
        login(2);
        ActivityLikeGoods activity = fromMeTab(startApp(), R.id.ll_like_goods);
        assertEquals("未查询到相关记录", toast());
        assertEquals(0, activity.lvList.getAdapter().getCount());
    }
}
