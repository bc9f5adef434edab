/*
 * Fills the six view fields of an evaluation list row holder from a row view, and clears them
 * again on unbind. The constructor looks up each view by its id inside the given row and casts it
 * to the field's type. Unbind detaches the holder so the binding cannot be cleared twice.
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
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.StarBar;

public class ActivityEvaluate$EvaluateAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ActivityEvaluate.EvaluateAdapter.Holder target;

  @UiThread
  public ActivityEvaluate$EvaluateAdapter$Holder_ViewBinding(
      ActivityEvaluate.EvaluateAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.statBar = Utils.findRequiredViewAsType(source, R.id.statBar, "field 'statBar'", StarBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", NoScrollGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityEvaluate.EvaluateAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.statBar = null;
    target.tvContent = null;
    target.ivOne = null;
    target.gvPic = null;
    target.tvTime = null;
  }
}
