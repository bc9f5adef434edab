/*
 * Binds the return screen's back icon, title and swipe-to-load parts (header, list, footer and
 * container) to fields of ActivityOrderReturn, and clears them on unbind. A click on the back icon
 * goes to a single debounced listener, which calls both onViewClicked overloads: the no-argument
 * one first, then the one that takes the clicked view. unbind throws if called a second time.
 */
package com.eldaria.as_pdd.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityOrderReturn_ViewBinding implements Unbinder {
  private ActivityOrderReturn target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View imBackView;

  @UiThread
  public ActivityOrderReturn_ViewBinding(ActivityOrderReturn target) {
    // Uses the decor view as the search root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderReturn_ViewBinding(final ActivityOrderReturn target, View source) {
    this.target = target;

    View view;
    // The description names the field and both handler methods, so an error for a missing id
    // reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack', method 'onViewClicked', and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on every accepted click, always in this order.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each lookup checks both presence and class, so changing one of these views to another type
    // in the layout fails when binding, not later at first use.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderReturn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listener is removed and imBackView dropped only on the first call; a second call throws
    // before reaching them.
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
