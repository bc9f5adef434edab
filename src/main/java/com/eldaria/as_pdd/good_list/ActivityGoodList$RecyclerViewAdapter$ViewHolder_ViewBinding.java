/*
 * Binds the four views of one product row in the goods list to the fields of a ViewHolder, and
 * clears them again on unbind; the constructor must run before the fields are read, and unbind may
 * run only once.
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

public class ActivityGoodList$RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ActivityGoodList.RecyclerViewAdapter.ViewHolder target;

  @UiThread
  public ActivityGoodList$RecyclerViewAdapter$ViewHolder_ViewBinding(
      ActivityGoodList.RecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class, and the
    // quoted field name labels the error raised when the view is missing.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodList.RecyclerViewAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvYuanPrice = null;
    target.tvSale = null;
  }
}
