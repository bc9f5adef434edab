/*
 * Connects the search screen's view fields to the views in its layout, and sends clicks on the
 * back and clear icons to the screen's onViewClicked. The constructor finds each id under a root
 * view, casts it to its type and stores it on the target. It keeps the two clickable views so that
 * unbind can detach their listeners later. unbind may run only once, after construction, and it
 * clears every field the constructor set.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.FlowLayout;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityGoodSearch_ViewBinding implements Unbinder {
  private ActivityGoodSearch target;

  /**
   * Kept only so unbind can remove the click listener; clearing the target field alone would leave
   * the view pointing back at the target through its listener.
   */
  private View imBackView;
  private View imClearView;

  @UiThread
  public ActivityGoodSearch_ViewBinding(ActivityGoodSearch target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGoodSearch_ViewBinding(final ActivityGoodSearch target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener ignores repeat taps until the main thread handles its next posted
    // task, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "field 'llFl'", FlowLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_clear, "field 'imClear' and method 'onViewClicked'");
    target.imClear = Utils.castView(view, R.id.im_clear, "field 'imClear'", ImageView.class);
    imClearView = view;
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
    ActivityGoodSearch target = this.target;
    // Clearing this.target first marks the binding as spent, so a second unbind fails here instead
    // of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.llFl = null;
    target.llSearch = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;
    target.etSearch = null;
    target.imClear = null;

    // Removing the listeners drops the reference the anonymous listeners hold from each view back
    // to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imClearView.setOnClickListener(null);
    imClearView = null;
  }
}
