/*
 * Binds the single picture view of a picture-grid cell holder by looking it up by id inside the
 * cell view and casting it to ImageView. Unbind clears that field and refuses a second call.
 */
package com.eldaria.as_pdd.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityEvaluate$PicsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityEvaluate.PicsAdapter.Holder target;

  @UiThread
  public ActivityEvaluate$PicsAdapter$Holder_ViewBinding(ActivityEvaluate.PicsAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityEvaluate.PicsAdapter.Holder target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
