/*
 * Fills the eight view fields of one row holder in the discount list from a row view, and clears
 * them again on unbind. Each lookup is scoped to the row passed as source, so the same ids resolve
 * to that row's own views. A missing id or a view of the wrong type throws during construction.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityJuHuaSuan$SpikeAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityJuHuaSuan.SpikeAdapter.Holder target;

  @UiThread
  public ActivityJuHuaSuan$SpikeAdapter$Holder_ViewBinding(ActivityJuHuaSuan.SpikeAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJuHuaSuan.SpikeAdapter.Holder target = this.target;
    // A second call throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners were attached by this binding, so clearing the fields is the whole
    // teardown.
    target.ivPic = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.tvNowPrice = null;
    target.tvYuanPrice = null;
    target.llBuy = null;
    target.tvRemind = null;
    target.llItem = null;
  }
}
