/*
 * Looks up thirteen views by resource id under a root view and stores each one in a matching field
 * of a FragmentCart1. The constructor fills those fields, and unbind clears them again. unbind can
 * run only once per instance, because the first call drops the target reference that later calls
 * check. No click listeners are attached here, so unbinding touches only the fragment's fields.
 */
package com.eldaria.as_pdd.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.menuListView.SwipeMenuListView;

public class FragmentCart1_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and a null here is how a
   * second unbind call is detected.
   */
  private FragmentCart1 target;

  /**
   * Expects source to be the root of an inflated layout that holds every id below. The constructor
   * is marked to run on the main thread, where views may be touched.
   */
  @UiThread
  public FragmentCart1_ViewBinding(FragmentCart1 target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. A missing id
    // or a view of another type fails at once with an error quoting the field description, so the
    // layout and these types must stay in step.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.xlistviewHeaderProgressbar = Utils.findRequiredViewAsType(source, R.id.xlistview_header_progressbar, "field 'xlistviewHeaderProgressbar'", ProgressBar.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", SwipeRefreshHeaderLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", SwipeMenuListView.class);
    target.tvNothingDes = Utils.findRequiredViewAsType(source, R.id.tv_nothing_des, "field 'tvNothingDes'", TextView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the shared reference can be dropped before the fragment's fields
    // are cleared.
    FragmentCart1 target = this.target;
    // A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view hierarchy without holding on to these
    // views.
    target.rlTitle = null;
    target.xlistviewHeaderProgressbar = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.tvNothingDes = null;
    target.llNothing = null;
    target.gv = null;
    target.llTuijian = null;
    target.swipeToLoad = null;
    target.cb = null;
    target.tvTotalPrice = null;
    target.tvAmount = null;
    target.llSure = null;
  }
}
