/*
 * Wires the picture, title, price and sold-count views of a same-shop goods cell into a
 * GoodsAdapter.Holder. The constructor runs from ButterKnife.bind in the Holder constructor and
 * finds each view by id and type in the inflated cell. unbind drops the holder reference and nulls
 * those four fields.
 */
package com.eldaria.as_pdd.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class FragmentGoodsDetail2$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentGoodsDetail2.GoodsAdapter.Holder target;

  @UiThread
  public FragmentGoodsDetail2$GoodsAdapter$Holder_ViewBinding(FragmentGoodsDetail2.GoodsAdapter.Holder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup throw with the field name in the
    // message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail2.GoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
