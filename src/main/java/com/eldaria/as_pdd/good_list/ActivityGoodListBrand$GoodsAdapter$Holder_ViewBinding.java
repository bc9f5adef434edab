/*
 * Binds the four views of a grid cell's Holder and later releases them. The constructor looks up
 * the image and three text views in the cell's view tree and stores them in the Holder. unbind
 * clears those fields and may run only once, after construction.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityGoodListBrand$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityGoodListBrand.GoodsAdapter.Holder target;

  @UiThread
  public ActivityGoodListBrand$GoodsAdapter$Holder_ViewBinding(
      ActivityGoodListBrand.GoodsAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the cell layout lacks the id or the view found is not of the requested
    // type, so a layout change fails at bind time.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListBrand.GoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind hit the null check above and
    // throw.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
