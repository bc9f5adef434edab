/*
 * Binds the views of an ActivityGoodListHot layout to that activity's fields and routes clicks
 * from six of them to its onViewClicked method. The constructor looks up each id under a root
 * view, checks and casts it to the field's type, and keeps the six clickable views in its own
 * fields. unbind later uses those fields to detach the listeners. The target reference is the
 * shared state: the constructor sets it and unbind clears it first, so a second unbind throws
 * instead of running twice. Both constructors are marked for the UI thread, since they touch
 * views.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityGoodListHot_ViewBinding implements Unbinder {
  private ActivityGoodListHot target;

  /**
   * The six View fields hold only the views that received a click listener here. They are needed
   * because unbind nulls the activity's fields before it removes the listeners.
   */
  private View view7f0c00ef;

  private View view7f0c017d;

  private View view7f0c01d3;

  private View view7f0c0155;

  private View view7f0c0193;

  private View view7f0c0269;

  @UiThread
  public ActivityGoodListHot_ViewBinding(ActivityGoodListHot target) {
    // The decor view is the root of the whole window, so every id is searched across the
    // activity's full layout. setContentView must already have run, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGoodListHot_ViewBinding(final ActivityGoodListHot target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string only names the
    // field and method in that error. castView then checks that the found view really is an
    // ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0c00ef = view;
    // The debouncing listener drops a click that arrives before ButterKnife has re-enabled clicks
    // after the previous one, so quick double taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view to the same onViewClicked, so that method must
        // tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that get no listener are looked up and cast in one call, and this class keeps no
    // reference to them because unbind has nothing to detach.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    // viewDefault and the other view* fields are bound as plain View, so no type check is made for
    // them.
    target.viewDefault = Utils.findRequiredView(source, R.id.view_default, "field 'viewDefault'");
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.viewNew = Utils.findRequiredView(source, R.id.view_new, "field 'viewNew'");
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.viewSale = Utils.findRequiredView(source, R.id.view_sale, "field 'viewSale'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.viewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'viewPrice'");
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    view7f0c017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    view7f0c01d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onViewClicked'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view7f0c0155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onViewClicked'");
    target.llSale = Utils.castView(view, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    view7f0c0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view7f0c0269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListHot target = this.target;
    // unbind may run only once per binding; the null check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a call that fails partway through still cannot clear the fields
    // again.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, so it no longer holds
    // on to them after unbinding.
    target.ivBack = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;
    target.tvDefault = null;
    target.viewDefault = null;
    target.tvNew = null;
    target.viewNew = null;
    target.tvSale = null;
    target.viewSale = null;
    target.tvPrice = null;
    target.viewPrice = null;
    target.ivChange = null;
    target.llDefault = null;
    target.llNew = null;
    target.llSale = null;
    target.llPrice = null;

    // Removing each listener also releases the anonymous listener, which holds the activity as
    // target.
    view7f0c00ef.setOnClickListener(null);
    view7f0c00ef = null;
    view7f0c017d.setOnClickListener(null);
    view7f0c017d = null;
    view7f0c01d3.setOnClickListener(null);
    view7f0c01d3 = null;
    view7f0c0155.setOnClickListener(null);
    view7f0c0155 = null;
    view7f0c0193.setOnClickListener(null);
    view7f0c0193 = null;
    view7f0c0269.setOnClickListener(null);
    view7f0c0269 = null;
  }
}
