/*
 * Wires the three row views of a review list item into an EvaAdapter.Holder. The constructor,
 * created by ButterKnife.bind in that Holder's constructor, looks each view up by id and type in
 * the row and stores it in the holder. unbind later drops the holder reference and nulls those
 * fields.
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

public class FragmentGoodsDetail2$EvaAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentGoodsDetail2.EvaAdapter.Holder target;

  @UiThread
  public FragmentGoodsDetail2$EvaAdapter$Holder_ViewBinding(FragmentGoodsDetail2.EvaAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail2.EvaAdapter.Holder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
