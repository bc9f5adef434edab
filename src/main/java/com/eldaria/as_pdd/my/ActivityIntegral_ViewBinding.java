/*
 * Binds the ActivityIntegral layout by looking up sixteen views and storing them in activity
 * fields. Four of them (back, sign and the two tab layouts) also get debouncing click listeners
 * that all call the activity's onViewClicked(View). Views that only need a field use a single
 * typed lookup. Clickable views are found, cast, kept in a private field and wired up in separate
 * steps. unbind() clears every field, then detaches the four listeners, and throws if called
 * twice.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityIntegral_ViewBinding implements Unbinder {
  private ActivityIntegral target;

  /**
   * Private references to the four clickable views. They are kept so unbind() can remove the
   * listeners after the activity fields are nulled.
   */
  private View view7f0800bf;

  private View view7f080266;

  private View view7f080148;

  private View view7f080149;

  @UiThread
  public ActivityIntegral_ViewBinding(ActivityIntegral target) {
    // Searches from the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityIntegral_ViewBinding(final ActivityIntegral target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast. It throws IllegalStateException naming the
    // field if the id is missing or the view is not of the given class.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.xlistviewHeaderProgressbar = Utils.findRequiredViewAsType(source, R.id.xlistview_header_progressbar, "field 'xlistviewHeaderProgressbar'", ProgressBar.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", SwipeRefreshHeaderLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    // No cast here: the underline is stored as a plain View, so any view type in the layout is
    // accepted for this id.
    target.vLineIn = Utils.findRequiredView(source, R.id.v_line_in, "field 'vLineIn'");
    view = Utils.findRequiredView(source, R.id.ll_tab_in, "field 'llTabIn' and method 'onViewClicked'");
    target.llTabIn = Utils.castView(view, R.id.ll_tab_in, "field 'llTabIn'", LinearLayout.class);
    view7f080148 = view;
    // Both tab layouts share the handler used by the back and sign views, so onViewClicked(View)
    // has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.vLineOut = Utils.findRequiredView(source, R.id.v_line_out, "field 'vLineOut'");
    view = Utils.findRequiredView(source, R.id.ll_tab_out, "field 'llTabOut' and method 'onViewClicked'");
    target.llTabOut = Utils.castView(view, R.id.ll_tab_out, "field 'llTabOut'", LinearLayout.class);
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast requires the view at lv_list to be a NoScrollListView or a subclass. A plain
    // ListView at this id makes the constructor throw.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", NoScrollListView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", SwipeLoadMoreFooterLayout.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIntegral target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.xlistviewHeaderProgressbar = null;
    target.swipeRefreshHeader = null;
    target.tvSign = null;
    target.tvNumber = null;
    target.tvIn = null;
    target.vLineIn = null;
    target.llTabIn = null;
    target.tvOut = null;
    target.vLineOut = null;
    target.llTabOut = null;
    target.lvList = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;

    // Listeners are removed only from the four views that received one. The other fields need no
    // cleanup beyond the nulling above.
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
  }
}
