/*
 * Connects ActivityGoodListBrand to its layout. The constructor fills nine view fields from a root
 * view. It hooks iv_back, ll_all and ll_all2 to onViewClicked through debouncing click listeners
 * and keeps those three views so their listeners can be removed later. unbind nulls every field
 * and detaches the listeners, and a second call throws.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class ActivityGoodListBrand_ViewBinding implements Unbinder {
  private ActivityGoodListBrand target;

  /**
   * These three fields keep the clickable views (iv_back, ll_all, ll_all2 in order) only so unbind
   * can clear their listeners.
   */
  private View view2131230911;

  private View view2131230966;

  private View view2131230967;

  @UiThread
  public ActivityGoodListBrand_ViewBinding(ActivityGoodListBrand target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGoodListBrand_ViewBinding(final ActivityGoodListBrand target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    // One required lookup serves both the field and the click hook. The message names both so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230911 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final so the anonymous listener can capture it. That also means each listener
        // holds the activity until unbind removes it.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all2, "field 'llAll2' and method 'onViewClicked'");
    target.llAll2 = Utils.castView(view, R.id.ll_all2, "field 'llAll2'", LinearLayout.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListBrand target = this.target;
    // Reading target into a local and nulling the field first makes a repeat unbind throw instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshHeader = null;
    target.ll1 = null;
    target.gv = null;
    target.swipeTarget = null;
    target.swipeToLoad = null;
    target.ivBack = null;
    target.llAll = null;
    target.llAll2 = null;
    target.llTop = null;

    // Removing the listeners releases the activity references the anonymous listeners hold.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
