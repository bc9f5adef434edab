/*
 * Connects an evaluation row holder's avatar image, name text and content text to the views in its
 * row layout, and later releases them. ButterKnife.bind in the holder's constructor reaches this
 * class, whose constructor looks up each id in the row view and throws if a view is absent or has
 * the wrong type. unbind clears target before the fields, so a second call throws instead of
 * clearing twice.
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

public class FragmentGoodsDetail3$EvaAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentGoodsDetail3.EvaAdapter.Holder target;

  @UiThread
  public FragmentGoodsDetail3$EvaAdapter$Holder_ViewBinding(FragmentGoodsDetail3.EvaAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail3.EvaAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
