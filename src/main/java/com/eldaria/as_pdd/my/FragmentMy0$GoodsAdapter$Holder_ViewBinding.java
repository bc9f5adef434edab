/*
 * Binds and clears the four views of one hot-goods grid cell holder. The constructor looks up each
 * view by id in the cell's root view and stores it on the holder, and unbind sets those fields
 * back to null. Each binding can be cleared once; a second unbind call throws.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class FragmentMy0$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private FragmentMy0.GoodsAdapter.Holder target;

  @UiThread
  public FragmentMy0$GoodsAdapter$Holder_ViewBinding(FragmentMy0.GoodsAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the item layout must contain all four ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy0.GoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
