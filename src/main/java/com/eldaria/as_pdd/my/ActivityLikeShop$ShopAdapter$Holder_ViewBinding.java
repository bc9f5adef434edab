/*
 * Binds the three child views of one row of the followed-shops list to a Holder's fields, and
 * clears them again in unbind. The constructor looks up each id inside the given row view with a
 * required, typed lookup, so a missing or wrongly typed view fails at bind time. unbind may run
 * once per binding.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityLikeShop$ShopAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityLikeShop.ShopAdapter.Holder target;

  @UiThread
  public ActivityLikeShop$ShopAdapter$Holder_ViewBinding(ActivityLikeShop.ShopAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLikeShop.ShopAdapter.Holder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvWord = null;
    target.llItem = null;
  }
}
