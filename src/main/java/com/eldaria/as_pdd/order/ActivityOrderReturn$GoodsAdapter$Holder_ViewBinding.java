/*
 * Binds the seven views of a product row holder to views found in a row layout, and releases them
 * again, as a ButterKnife Unbinder. The constructor looks each view up by its resource id inside
 * source and stores it in the holder. unbind later nulls those same fields and works only once per
 * binding.
 */
package com.eldaria.as_pdd.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityOrderReturn$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityOrderReturn.GoodsAdapter.Holder target;

  @UiThread
  public ActivityOrderReturn$GoodsAdapter$Holder_ViewBinding(ActivityOrderReturn.GoodsAdapter.Holder target,
      View source) {
    // Kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    // Each lookup fails at once, with an error that names the field from the given description, if
    // the id is missing from source or the view has another type.
    target.imPic = Utils.findRequiredViewAsType(source, R.id.im_pic, "field 'imPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tvPriceNew'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderReturn.GoodsAdapter.Holder target = this.target;
    // Because target is cleared before the fields, a second unbind throws here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPic = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvPriceNew = null;
    target.tvNum = null;
  }
}
