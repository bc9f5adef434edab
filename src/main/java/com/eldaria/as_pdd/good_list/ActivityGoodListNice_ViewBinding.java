/*
 * Wires the layout views of an ActivityGoodListNice into its fields and routes back-button clicks
 * to onViewClicked, which finishes the activity. All lookups happen in the constructor, and unbind
 * clears every field and the listener. Calling unbind a second time throws.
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
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class ActivityGoodListNice_ViewBinding implements Unbinder {
  private ActivityGoodListNice target;

  /**
   * Keeps the back-button view so that unbind can remove its listener after the target's field is
   * set to null.
   */
  private View view7f0800bf;

  @UiThread
  public ActivityGoodListNice_ViewBinding(ActivityGoodListNice target) {
    // The decor view is the search root, so this form only works after setContentView, which is
    // the order used in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGoodListNice_ViewBinding(final ActivityGoodListNice target, View source) {
    this.target = target;

    View view;
    // A required lookup: if iv_back is missing, binding fails with this description instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800bf = view;
    // Debouncing drops a repeat click that lands before the previous one is handled, so a double
    // tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.hsv1 = Utils.findRequiredViewAsType(source, R.id.hsv_1, "field 'hsv1'", LinearLayout.class);
    // lv is bound as a NoScrollGridView, which matches the grid field in the activity.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollGridView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListNice target = this.target;
    // Because target is nulled right after this check, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.swipeRefreshHeader = null;
    target.hsv1 = null;
    target.lv = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;
    target.ivCenter = null;

    // Detaches the listener so the retained view no longer refers to the activity through the
    // anonymous listener.
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
  }
}
