/*
 * Ties a GoodsAdapter.Holder to the views of one hot-goods row through ButterKnife's Unbinder. The
 * constructor resolves four required views by id from the row and stores them in the holder's
 * fields. unbind clears the stored holder and then those fields, and it may run only once.
 */
package com.eldaria.as_pdd.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class FragmentCart0$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentCart0.GoodsAdapter.Holder target;

  @UiThread
  public FragmentCart0$GoodsAdapter$Holder_ViewBinding(FragmentCart0.GoodsAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCart0.GoodsAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
