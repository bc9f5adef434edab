/*
 * Binds the four views of one list row to the fields of an
 * ActivityGoodListNew.GoodsAdapter.Holder, and clears those fields again in unbind. The
 * constructor runs when Holder calls ButterKnife.bind with a freshly inflated row view. Each
 * lookup throws if the row layout lacks the id or holds a view of the wrong type.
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

public class ActivityGoodListNew$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityGoodListNew.GoodsAdapter.Holder target;

  @UiThread
  public ActivityGoodListNew$GoodsAdapter$Holder_ViewBinding(ActivityGoodListNew.GoodsAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodListNew.GoodsAdapter.Holder target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvYuanPrice = null;
    target.tvSale = null;
  }
}
