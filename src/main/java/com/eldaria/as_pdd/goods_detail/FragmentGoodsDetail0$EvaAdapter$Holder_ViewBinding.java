/*
 * Connects a review row's views to its holder through Butter Knife. The constructor finds the
 * avatar, name and content views inside the row and stores them on the holder. unbind clears those
 * fields again, so the holder no longer references the row's views.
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

public class FragmentGoodsDetail0$EvaAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentGoodsDetail0.EvaAdapter.Holder target;

  @UiThread
  public FragmentGoodsDetail0$EvaAdapter$Holder_ViewBinding(FragmentGoodsDetail0.EvaAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not in the row or the view has a different type. The message
    // names the holder field that failed.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail0.EvaAdapter.Holder target = this.target;
    // Only the first unbind does any work. It nulls target, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
