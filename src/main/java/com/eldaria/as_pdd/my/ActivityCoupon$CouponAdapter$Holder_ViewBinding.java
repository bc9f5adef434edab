/*
 * Holds an ActivityCoupon.CouponAdapter.Holder and fills its three TextView fields from a row view
 * by id. Utils.findRequiredViewAsType fails if a view is missing or has another type. unbind nulls
 * those fields and drops the target, so it can run only once.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityCoupon$CouponAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityCoupon.CouponAdapter.Holder target;

  @UiThread
  public ActivityCoupon$CouponAdapter$Holder_ViewBinding(ActivityCoupon.CouponAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCoupon.CouponAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvTime = null;
  }
}
