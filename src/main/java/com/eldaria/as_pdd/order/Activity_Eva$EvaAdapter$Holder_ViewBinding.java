/*
 * Connects a product-review row's holder to its views. The constructor looks up six views by id in
 * the inflated row and stores them in the holder's fields, and unbind later clears them. The
 * constructor must run before unbind, and unbind works once per instance.
 */
package com.eldaria.as_pdd.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.StarBar;

public class Activity_Eva$EvaAdapter$Holder_ViewBinding implements Unbinder {
  private Activity_Eva.EvaAdapter.Holder target;

  @UiThread
  public Activity_Eva$EvaAdapter$Holder_ViewBinding(Activity_Eva.EvaAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row or the
    // view has another type, so the row layout must contain all six ids.
    target.imGoods = Utils.findRequiredViewAsType(source, R.id.im_goods, "field 'imGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.edEva = Utils.findRequiredViewAsType(source, R.id.ed_eva, "field 'edEva'", EditText.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Eva.EvaAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imGoods = null;
    target.tvName = null;
    target.starBar = null;
    target.edEva = null;
    target.tvWordNum = null;
    target.gv = null;
  }
}
