/*
 * Fills the view fields of a tab-1 product row holder from its inflated row view, and clears them
 * again on unbind. The constructor looks up each id under the given source view. unbind nulls the
 * same ten fields and may run only once per binding.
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

public class ActivitySpike$SpikeAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private ActivitySpike.SpikeAdapter.Holder target;

  @UiThread
  public ActivitySpike$SpikeAdapter$Holder_ViewBinding(ActivitySpike.SpikeAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field text, when the
    // id is absent from the row. The row layout must therefore contain every id looked up here.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewAll and viewHalf are plain Views, so no cast type is passed.
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewHalf = Utils.findRequiredView(source, R.id.view_half, "field 'viewHalf'");
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySpike.SpikeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.viewAll = null;
    target.viewHalf = null;
    target.tvPercent = null;
    target.tvNum = null;
    target.tvNowPrice = null;
    target.tvYuanPrice = null;
    target.llConfirm = null;
    target.llItem = null;
  }
}
