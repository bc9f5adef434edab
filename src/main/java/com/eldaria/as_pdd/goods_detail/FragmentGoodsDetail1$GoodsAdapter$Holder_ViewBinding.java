/*
 * Binds and releases the four views of one similar-product grid cell holder. ButterKnife.bind in
 * the holder's constructor locates this class by its name. Each view is then looked up by id in
 * the cell and cast to its declared type, failing when an id is absent. unbind clears the holder's
 * fields and the target, and a second call throws because the target is already null.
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

public class FragmentGoodsDetail1$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentGoodsDetail1.GoodsAdapter.Holder target;

  @UiThread
  public FragmentGoodsDetail1$GoodsAdapter$Holder_ViewBinding(FragmentGoodsDetail1.GoodsAdapter.Holder target,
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
    FragmentGoodsDetail1.GoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
