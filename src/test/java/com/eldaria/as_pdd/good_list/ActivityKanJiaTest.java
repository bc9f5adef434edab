/*
 * Checks that the bargain screen opened from home tile ll_kan shows the goods the home list
 * already loaded rather than a set of its own. Both lists must have the same count, the top list
 * must hold at most three, the first titles must match, and row 1 must open the same product id.
 */
package com.eldaria.as_pdd.good_list;

import static com.eldaria.as_pdd.good_list.ActivitySpikeTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;

import org.junit.Test;

public class ActivityKanJiaTest extends AppTestBase {

    @Test
    public void showsTheGoodsTheHomeTabLoaded() {
        MainTabActivity main = startApp();
        ListView home = main.findViewById(R.id.lv_goods);
        int n = home.getAdapter().getCount();
        home.performItemClick(home.getAdapter().getView(1, null, home), 1, 0);
        // Row 1 of the home list is clicked first to record which product id it opens, for
        // comparing with the bargain screen's row 1 later.
        int second = shadowOf(main).getNextStartedActivity().getIntExtra("p_id", 0);

        main.findViewById(R.id.ll_kan).performClick();
        idle();
        ActivityKanJia kan = follow(main);
        assertEquals(n, kan.lvAll.getAdapter().getCount());
        assertEquals(Math.min(3, n), kan.lvTop.getAdapter().getCount());
        // The home row title carries an extra 女神节 label that the bargain list leaves out, so it is
        // removed and trimmed before comparing.
        assertEquals(text(home.getAdapter().getView(0, null, home), R.id.tv_title).replace("女神节", "").trim(),
                text(kan.lvAll.getAdapter().getView(0, null, kan.lvAll), R.id.tv_title));
        kan.lvAll.performItemClick(kan.lvAll.getAdapter().getView(1, null, kan.lvAll), 1, 0);
        assertEquals(second, shadowOf(kan).getNextStartedActivity().getIntExtra("p_id", 0));
    }
}
