/*
 * Tests member 1's bank card list, which pages ten cards at a time. It covers loading the second
 * page and the end-of-list toast, deleting a card and the list after it, and opening the add
 * screen.
 */
package com.eldaria.as_pdd.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

public class ActivityCardListTest extends AppTestBase {

    private ActivityCardList open() {
        ActivityCardList activity = Robolectric.buildActivity(ActivityCardList.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listsTheCardsPageByPage() {
        login(1);
        ActivityCardList activity = open();
        ListAdapter adapter = activity.swipeTarget.getAdapter();
        // The first page holds 10 of member 1's 11 cards.
        assertEquals(10, adapter.getCount());
        View row = adapter.getView(0, null, activity.swipeTarget);
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("2201", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("小明", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        activity.swipeToLoad.setLoadingMore(true);
        idle();
        // Loading more adds the one remaining card, making 11.
        assertEquals(11, activity.swipeTarget.getAdapter().getCount());
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        // A further load finds nothing, toasts the end and leaves 11 rows.
        assertEquals("已经到底了", toast());
        assertEquals(11, activity.swipeTarget.getAdapter().getCount());
    }

    @Test
    public void aDeletedCardLeavesTheList() {
        login(1);
        ActivityCardList activity = open();
        View row = activity.swipeTarget.getAdapter().getView(0, null, activity.swipeTarget);
        row.findViewById(R.id.ll_delete).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertNull(Store.find("member_cards", "mc_id", 1));
        ListAdapter adapter = activity.swipeTarget.getAdapter();
        // Deleting card 1 leaves 10 cards, and the list shows 10 rather than 9 with the next card
        // first, so after the delete it is built again from the first page.
        assertEquals(10, adapter.getCount());
        View first = adapter.getView(0, null, activity.swipeTarget);
        assertEquals("建设银行", ((TextView) first.findViewById(R.id.tv_bank_name)).getText().toString());
    }

    @Test
    public void addOpensTheAddCardScreen() {
        login(1);
        ActivityCardList activity = open();
        activity.tvAdd.performClick();
        idle();
        assertEquals(ActivityAddCard.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
