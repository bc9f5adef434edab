/*
 * Fills an ActivityFans.FansAdapter.Holder's image and two text fields from a row view by id.
 * Utils.findRequiredViewAsType fails if any view is missing or has another type. unbind clears
 * these fields and the target.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityFans$FansAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityFans.FansAdapter.Holder target;

  @UiThread
  public ActivityFans$FansAdapter$Holder_ViewBinding(ActivityFans.FansAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFans.FansAdapter.Holder target = this.target;
    // Calling unbind a second time finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
