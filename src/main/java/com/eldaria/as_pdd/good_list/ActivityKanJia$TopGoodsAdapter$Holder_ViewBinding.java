/*
 * Sets the image, title and sale fields of a TopGoodsAdapter row holder from the given row view,
 * and unbind nulls them again. Bind once per inflated row; unbind may be called only once, since
 * the cleared target makes a repeat call throw IllegalStateException.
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

public class ActivityKanJia$TopGoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityKanJia.TopGoodsAdapter.Holder target;

  @UiThread
  public ActivityKanJia$TopGoodsAdapter$Holder_ViewBinding(ActivityKanJia.TopGoodsAdapter.Holder target,
      View source) {
    this.target = target;

    // Lookups by id are scoped to the row view passed in, so several rows with the same ids never
    // clash; a missing or mistyped view throws here.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityKanJia.TopGoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvSale = null;
  }
}
