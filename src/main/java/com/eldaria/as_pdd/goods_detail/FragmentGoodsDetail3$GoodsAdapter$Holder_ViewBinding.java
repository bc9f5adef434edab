/*
 * Connects a similar-goods grid cell holder's picture, title, price and sales-count views to their
 * ids in the cell layout, and releases them on unbind. The constructor runs when the holder calls
 * ButterKnife.bind, and it throws if any of the four ids is missing or has another view type.
 * unbind may run only once: it nulls target before the fields, so a repeat call finds nothing and
 * throws.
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

public class FragmentGoodsDetail3$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentGoodsDetail3.GoodsAdapter.Holder target;

  @UiThread
  public FragmentGoodsDetail3$GoodsAdapter$Holder_ViewBinding(FragmentGoodsDetail3.GoodsAdapter.Holder target,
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
    FragmentGoodsDetail3.GoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
