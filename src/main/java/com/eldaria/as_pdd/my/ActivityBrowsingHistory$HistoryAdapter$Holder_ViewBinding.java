/*
 * Fills the five view fields of a browsing-history row holder from an inflated row view, and
 * clears them in unbind. Each lookup throws if its id is missing from the row layout, and the
 * description string names the field in that error. unbind may run only once; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityBrowsingHistory$HistoryAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityBrowsingHistory.HistoryAdapter.Holder target;

  @UiThread
  public ActivityBrowsingHistory$HistoryAdapter$Holder_ViewBinding(
      ActivityBrowsingHistory.HistoryAdapter.Holder target, View source) {
    this.target = target;

    // The row view passed to the Holder constructor is the search root, so the ids are looked up
    // only inside that one row.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBrowsingHistory.HistoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvPriceRange = null;
    target.llItem = null;
  }
}
