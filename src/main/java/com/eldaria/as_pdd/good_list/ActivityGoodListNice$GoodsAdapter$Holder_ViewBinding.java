/*
 * Fills the four views of one grid cell's Holder from that cell's inflated view, and clears them
 * again on unbind. Every lookup is required, so a cell layout without iv_pic, tv_title, tv_price
 * or tv_amount fails on construction.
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

public class ActivityGoodListNice$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityGoodListNice.GoodsAdapter.Holder target;

  @UiThread
  public ActivityGoodListNice$GoodsAdapter$Holder_ViewBinding(
      ActivityGoodListNice.GoodsAdapter.Holder target, View source) {
    this.target = target;

    // source is the cell's root view, not the activity window, so these ids are looked up only
    // inside one cell.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListNice.GoodsAdapter.Holder target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
