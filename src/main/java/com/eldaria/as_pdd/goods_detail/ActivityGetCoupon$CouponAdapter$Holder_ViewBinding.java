/*
 * Binds the three text views of one coupon row holder and releases them again. The constructor
 * looks up each view by id in the row view and casts it to TextView. unbind clears the holder's
 * reference first, so a second call throws instead of silently clearing fields twice.
 */
package com.eldaria.as_pdd.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityGetCoupon$CouponAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityGetCoupon.CouponAdapter.Holder target;

  @UiThread
  public ActivityGetCoupon$CouponAdapter$Holder_ViewBinding(ActivityGetCoupon.CouponAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the binding fail here,
    // not later when the row is filled.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGetCoupon.CouponAdapter.Holder target = this.target;
    // The null check makes unbind a one-time call; the target is detached before its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvTime = null;
  }
}
