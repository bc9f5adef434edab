/*
 * Connects the views of one row in the member's group-buy list to the fields of a
 * MyGoodsAdapter.Holder, and later releases them. The constructor finds each view by id in the row
 * view and stores it, cast to the field's type. unbind clears the stored holder first and then
 * nulls every field, so a second unbind throws instead of running twice.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityPinTuan$MyGoodsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private ActivityPinTuan.MyGoodsAdapter.Holder target;

  @UiThread
  public ActivityPinTuan$MyGoodsAdapter$Holder_ViewBinding(ActivityPinTuan.MyGoodsAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row or the view has another type,
    // binding fails, and the quoted field name identifies which field.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPinTuan.MyGoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvState = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.tvTotalPrice = null;
    target.tvPay = null;
    target.llBtn = null;
  }
}
