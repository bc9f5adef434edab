/*
 * Binds one product row's views. The constructor looks up the picture, title, price and sales
 * views inside the row's root view and stores them in the holder's fields. unbind sets those
 * fields back to null.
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

public class ActivityGoodListStar$RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityGoodListStar.RecyclerViewAdapter.ViewHolder target;

  @UiThread
  public ActivityGoodListStar$RecyclerViewAdapter$ViewHolder_ViewBinding(ActivityGoodListStar.RecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type. All three item layouts must contain these four ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListStar.RecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvYuanPrice = null;
    target.tvSale = null;
  }
}
