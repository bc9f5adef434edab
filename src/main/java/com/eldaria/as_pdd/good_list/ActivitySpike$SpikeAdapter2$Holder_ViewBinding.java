/*
 * Fills the view fields of a tab-2 product row holder from its row view, and clears them on
 * unbind. The constructor must run before any field is read. unbind may run only once; a second
 * call throws because target is already null.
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

public class ActivitySpike$SpikeAdapter2$Holder_ViewBinding implements Unbinder {
  private ActivitySpike.SpikeAdapter2.Holder target;

  @UiThread
  public ActivitySpike$SpikeAdapter2$Holder_ViewBinding(ActivitySpike.SpikeAdapter2.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field text if the id is missing
    // from the row view, so all seven ids must exist in its layout.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySpike.SpikeAdapter2.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.llConfirm = null;
    target.llItem = null;
  }
}
