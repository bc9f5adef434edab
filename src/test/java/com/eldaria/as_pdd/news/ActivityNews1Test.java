/*
 * Robolectric tests for the message list of one kind, reached from tab 3 of the started app. They
 * page member 600's order messages, open one, which marks it read and starts its order, and delete
 * one only after confirming. After each change they check that the list holds the first page again
 * with no msg_id repeated; goods messages open the product, and member 2 sees the no-records
 * toast.
 */
package com.eldaria.as_pdd.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.order.ActivityOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

public class ActivityNews1Test extends AppTestBase {

    /** From the start: the messages tab, then the kind of message. */
    private static ActivityNews1 open(int kind) {
        MainTabActivity main = startApp();
        // The kind is the id of the layout tapped on the tab's view, and follow returns the
        // activity that tap started.
        tab(main, 3).getView().findViewById(kind).performClick();
        idle();
        return follow(main);
    }

    private static View row(ActivityNews1 activity, int i) {
        return activity.swipeTarget.getAdapter().getView(i, null, activity.swipeTarget);
    }

    private static List<Integer> ids(ActivityNews1 activity) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < activity.swipeTarget.getAdapter().getCount(); i++) {
            // Reads msg_id from the activity's backing list, bounded by the adapter count, so the
            // order is the one on screen.
            ids.add(Store.num(((Map<?, ?>) activity.list.get(i)).get("msg_id")));
        }
        return ids;
    }

    private static List<Integer> range(int from, int to, int skip) {
        List<Integer> ids = new ArrayList<>();
        // Both ends are inclusive and skip is dropped. With skip 0, which no msg_id here equals,
        // it is the plain range: range(600, 609, 0) gives 600 to 609.
        for (int i = from; i <= to; i++) if (i != skip) ids.add(i);
        return ids;
    }

    @Test
    public void anOrderMessageMarksItselfReadOpensTheOrderAndEachRowShowsOnce() {
        login(600);
        ActivityNews1 activity = open(R.id.ll_order);
        assertEquals(range(600, 609, 0), ids(activity));
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals(range(600, 611, 0), ids(activity));
        // Index 10 is msg 610 on the second page, still unread, so its count badge shows.
        assertEquals(View.VISIBLE, row(activity, 10).findViewById(R.id.tv_num).getVisibility());

        row(activity, 10).findViewById(R.id.ll_item).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityOrderInfo.class.getName(), next.getComponent().getClassName());
        // Opening marks msg 610 read in the Store, and the list reloads to the first ten, 600 to
        // 609, with nothing kept from the second page.
        assertEquals("600000000011", next.getStringExtra("o_code"));
        assertEquals(1, Store.num(Store.find("messages", "msg_id", 610).get("msg_read")));
        assertEquals(range(600, 609, 0), ids(activity));
    }

    @Test
    public void aMessageIsDeletedOnlyAfterTheDialogAndEachRowShowsOnce() {
        login(600);
        ActivityNews1 activity = open(R.id.ll_order);
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        row(activity, 1).findViewById(R.id.ll_item).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_cancel).performClick();
        idle();
        // Cancel leaves all 12 rows.
        assertEquals(12, ids(activity).size());

        row(activity, 1).findViewById(R.id.ll_item).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_sure).performClick();
        idle();
        assertNull(Store.find("messages", "msg_id", 601));
        // Confirming deletes msg 601; the reloaded first page is 600 and 602 to 610, ten ids.
        assertEquals(range(600, 610, 601), ids(activity));

        // Removing 602 from the Store directly makes the next delete of row 1, now 602, fail with
        // the delete-failed toast.
        Store.rows("messages").remove(Store.find("messages", "msg_id", 602));
        row(activity, 1).findViewById(R.id.ll_item).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_sure).performClick();
        idle();
        assertEquals("删除失败", toast());
    }

    @Test
    public void aGoodsMessageOpensTheProduct() {
        login(600);
        ActivityNews1 activity = open(R.id.ll_goods);
        row(activity, 0).findViewById(R.id.ll_item).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("p_id", 0));
        // After the tap, row 0's badge is gone, so opening marked it read.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void noMessagesSaysSo() {
        login(2);
        open(R.id.ll_order);
        assertEquals("未查询到相关记录", toast());
    }
}
