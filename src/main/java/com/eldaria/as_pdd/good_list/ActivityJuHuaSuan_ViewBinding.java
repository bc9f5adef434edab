/*
 * Connects an ActivityJuHuaSuan instance to the views of its layout. The constructor looks up each
 * required view by id under a root view, casts it, and stores it in the activity's fields. It also
 * attaches debounced click listeners that send the back button and both tab containers to the
 * activity's onViewClicked. It keeps its own references to those three clickable views so that
 * unbind can detach their listeners later; unbind may run only once, and it returns the activity's
 * view fields to null.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;

public class ActivityJuHuaSuan_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ActivityJuHuaSuan target;

  /**
   * Back-button view, kept only so unbind can remove its click listener; the next two fields do
   * the same for the 'in' and 'out' tab containers.
   */
  private View view2131230911;

  private View view2131231048;

  private View view2131231049;

  @UiThread
  public ActivityJuHuaSuan_ViewBinding(ActivityJuHuaSuan target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // content; call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityJuHuaSuan_ViewBinding(final ActivityJuHuaSuan target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message, so
    // a layout missing one of these views fails at bind time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230911 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three clickable views share the one
    // onViewClicked handler, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a checked cast, failing with a descriptive
    // exception if the view has a different type.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    target.vLineIn = Utils.findRequiredView(source, R.id.v_line_in, "field 'vLineIn'");
    view = Utils.findRequiredView(source, R.id.ll_tab_in, "field 'llTabIn' and method 'onViewClicked'");
    target.llTabIn = Utils.castView(view, R.id.ll_tab_in, "field 'llTabIn'", LinearLayout.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.vLineOut = Utils.findRequiredView(source, R.id.v_line_out, "field 'vLineOut'");
    view = Utils.findRequiredView(source, R.id.ll_tab_out, "field 'llTabOut' and method 'onViewClicked'");
    target.llTabOut = Utils.castView(view, R.id.ll_tab_out, "field 'llTabOut'", LinearLayout.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.xlistviewHeaderProgressbar = Utils.findRequiredViewAsType(source, R.id.xlistview_header_progressbar, "field 'xlistviewHeaderProgressbar'", ProgressBar.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", SwipeRefreshHeaderLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", SwipeLoadMoreFooterLayout.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJuHuaSuan target = this.target;
    // The first call clears target, so a second call throws here instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.tvIn = null;
    target.vLineIn = null;
    target.llTabIn = null;
    target.tvOut = null;
    target.vLineOut = null;
    target.llTabOut = null;
    target.llTop = null;
    target.xlistviewHeaderProgressbar = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity; left attached, they would keep it reachable through the views.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
  }
}
