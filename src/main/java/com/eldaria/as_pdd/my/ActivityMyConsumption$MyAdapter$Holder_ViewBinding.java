/*
 * Binds the three TextViews of one consumption row into an ActivityMyConsumption.MyAdapter.Holder
 * and clears them again. The constructor finds each view by id inside the row's source view, and
 * Utils fails if a view is missing or has the wrong type. unbind nulls the holder's fields and may
 * run only once: it clears target first, so a second call throws IllegalStateException.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityMyConsumption$MyAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyConsumption.MyAdapter.Holder target;

  @UiThread
  public ActivityMyConsumption$MyAdapter$Holder_ViewBinding(ActivityMyConsumption.MyAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyConsumption.MyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
