/*
 * Fills the four views of one goods list row into a Holder by looking up ids inside the row view,
 * and clears them again on unbind. Only the first call to unbind works, because it nulls target
 * and any later call throws.
 */
package com.eldaria.as_pdd.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityShopHome$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityShopHome.GoodsAdapter.Holder target;

  @UiThread
  public ActivityShopHome$GoodsAdapter$Holder_ViewBinding(ActivityShopHome.GoodsAdapter.Holder target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type. The quoted text names
    // the field in that failure message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityShopHome.GoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields, so the target == null check above catches a
    // repeated unbind.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSale = null;
  }
}
