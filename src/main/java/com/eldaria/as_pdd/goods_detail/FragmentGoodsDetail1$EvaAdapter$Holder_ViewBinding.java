/*
 * Binds and releases the three views of one review row holder. The constructor looks up the avatar
 * image and two text views by id in the row view and stores them on the holder, failing when an id
 * is absent or the view has another type. unbind nulls those fields and the stored target, so a
 * second unbind throws.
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

public class FragmentGoodsDetail1$EvaAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentGoodsDetail1.EvaAdapter.Holder target;

  @UiThread
  public FragmentGoodsDetail1$EvaAdapter$Holder_ViewBinding(FragmentGoodsDetail1.EvaAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail1.EvaAdapter.Holder target = this.target;
    // Reading and clearing the target first makes this a one-shot release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
