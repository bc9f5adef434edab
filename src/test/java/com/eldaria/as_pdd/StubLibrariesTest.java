package com.eldaria.as_pdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The third-party stand-ins in stubs/java: refresh flow and the picked-photo hand-back. */
@RunWith(RobolectricTestRunner.class)
public class StubLibrariesTest {

    public static class PickActivity extends TakePhotoActivity {
        TResult result;

        @Override
        public void takeSuccess(TResult result) {
            this.result = result;
        }
    }

    @Test
    public void setRefreshingCallsListenerAndHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeToLoadLayout layout = new SwipeToLoadLayout(activity);
        HeaderView header = new HeaderView(activity);
        header.setId(R.id.swipe_refresh_header);
        ListView target = new ListView(activity);
        target.setId(R.id.swipe_target);
        layout.addView(header);
        layout.addView(target);
        final int[] calls = {0};
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }
        });
        layout.setRefreshing(true);
        layout.setRefreshing(true);
        assertEquals(1, calls[0]);
        assertEquals("正在刷新", ((TextView) header.getChildAt(0)).getText().toString());
        layout.setRefreshing(false);
        assertEquals("下拉刷新", ((TextView) header.getChildAt(0)).getText().toString());
        layout.setLoadingMore(true); // no footer, no listener: nothing to call
        assertTrue(layout.isLoadingMore());
    }

    @Test
    public void pickHandsBackAFile() {
        PickActivity activity = Robolectric.buildActivity(PickActivity.class).setup().get();
        activity.getTakePhoto().onPickFromGallery();
        assertNull(activity.result.getImage().getCompressPath());
        activity.getTakePhoto().onEnableCompress(new CompressConfig.Builder().setMaxSize(1000).setMaxPixel(200).create(), true);
        activity.getTakePhoto().onPickFromCapture(null);
        File file = new File(activity.result.getImage().getCompressPath());
        assertTrue(file.length() > 0);
    }

    @Test
    public void carouselAndMarqueeMakeOneViewPerItem() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RollPagerView roll = new RollPagerView(activity);
        roll.setPlayDelay(3000);
        roll.setAnimationDurtion(500);
        roll.setAdapter(new StaticPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {
                return new View(activity);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        ColorPointHintView hint = new ColorPointHintView(activity, 0xffff0000, 0xffffffff);
        roll.setHintView(hint);
        assertEquals(3, hint.getChildCount());

        XMarqueeView marquee = new XMarqueeView(activity);
        marquee.setAdapter(new XMarqueeViewAdapter<String>(Arrays.asList("a", "b")) {
            @Override
            public View onCreateView(XMarqueeView parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void onBindView(View parent, View view, int position) {
                ((TextView) view).setText(mDatas.get(position));
            }
        });
        assertEquals("b", ((TextView) marquee.getChildAt(1)).getText().toString());
    }
}
