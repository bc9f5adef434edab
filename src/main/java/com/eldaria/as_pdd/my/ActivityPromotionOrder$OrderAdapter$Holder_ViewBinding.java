/*
 * Looks up the six views of one order row by resource id inside the given row view and stores them
 * in the Holder's fields. unbind later sets those fields to null again. The constructor must run
 * against the inflated row before any Holder field is read.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityPromotionOrder$OrderAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The Holder being filled. It stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private ActivityPromotionOrder.OrderAdapter.Holder target;

  @UiThread
  public ActivityPromotionOrder$OrderAdapter$Holder_ViewBinding(ActivityPromotionOrder.OrderAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is of another type, and the
    // quoted text names the field in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPromotionOrder.OrderAdapter.Holder target = this.target;
    // A second unbind call fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
  }
}
