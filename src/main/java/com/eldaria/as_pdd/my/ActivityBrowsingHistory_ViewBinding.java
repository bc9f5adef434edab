/*
 * Connects ActivityBrowsingHistory's view fields and back-button handler to the views in its
 * layout, and undoes this in unbind. The constructor finds each id under the source view and
 * stores the cast view in the matching field. For iv_back only, it also keeps the view and
 * installs a debouncing listener that calls the activity's no-argument onViewClicked. unbind may
 * run once: it nulls all eight fields and removes the back button's listener.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityBrowsingHistory_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, so a repeated unbind can be
   * detected.
   */
  private ActivityBrowsingHistory target;

  /**
   * Only the back button has a click handler, so it is the only view kept for removing its
   * listener.
   */
  private View backClickView;

  @UiThread
  public ActivityBrowsingHistory_ViewBinding(ActivityBrowsingHistory activity) {
    // The decor view is used as the root, so every id in the activity's layout can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBrowsingHistory_ViewBinding(final ActivityBrowsingHistory target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is missing. The text names both the field and the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    // The remaining views have no handlers, so each is found and cast in one step without keeping
    // a reference.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.xlistviewHeaderProgressbar = Utils.findRequiredViewAsType(source, R.id.xlistview_header_progressbar, "field 'xlistviewHeaderProgressbar'", ProgressBar.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", SwipeRefreshHeaderLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", NoScrollListView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", SwipeLoadMoreFooterLayout.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBrowsingHistory target = this.target;
    // Because target has already been cleared, any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.xlistviewHeaderProgressbar = null;
    target.swipeRefreshHeader = null;
    target.lvList = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;

    // Removing the listener breaks the back button's reference to the activity through the
    // anonymous listener.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
