/*
 * Fills the four views of a points-out row holder from its row by resource ID, and unbind()
 * releases them; ActivityIntegral.IntegralAdapter2.Holder reaches this through
 * ButterKnife.bind(this, view) in its constructor.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityIntegral$IntegralAdapter2$Holder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); the null check in unbind() relies on this.
   */
  private ActivityIntegral.IntegralAdapter2.Holder target;

  @UiThread
  public ActivityIntegral$IntegralAdapter2$Holder_ViewBinding(ActivityIntegral.IntegralAdapter2.Holder target,
      View source) {
    this.target = target;

    // The row layout must contain all four IDs with these view types, or construction fails with a
    // message naming the field.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIntegral.IntegralAdapter2.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvWord = null;
    target.llItem = null;
  }
}
