/*
 * Wires the seven views of one order goods row into the fields of a Holder and clears them again
 * on unbind. The constructor looks up each id in the row view and assigns it, failing at once when
 * a view is missing or of the wrong class. unbind may be called only once after construction.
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

public class ActivityOrderInfo$OrderGoodsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the Holder's fields; it is set to null on unbind, which is how a
   * second call is detected.
   */
  private ActivityOrderInfo.OrderGoodsAdapter.Holder target;

  @UiThread
  public ActivityOrderInfo$OrderGoodsAdapter$Holder_ViewBinding(
      ActivityOrderInfo.OrderGoodsAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error message.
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
    ActivityOrderInfo.OrderGoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws instead of nulling fields a second time.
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
