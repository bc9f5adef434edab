/*
 * Binds the four views of one product list row to a view holder's fields by looking each one up
 * under the row's source view, and clears them again on unbind. The constructor fills the fields
 * and keeps the holder. Unbind drops that reference before nulling the fields, so a second call
 * throws instead of clearing twice.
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

public class ActivityGoodListHot$RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityGoodListHot.RecyclerViewAdapter.ViewHolder target;

  @UiThread
  public ActivityGoodListHot$RecyclerViewAdapter$ViewHolder_ViewBinding(
      ActivityGoodListHot.RecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is by layout id. The quoted field name goes into the error ButterKnife raises
    // when the view is missing or has a different type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListHot.RecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvYuanPrice = null;
    target.tvSale = null;
  }
}
