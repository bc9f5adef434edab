/*
 * Binds the views of one address row to the fields of an ActivityAddress.AddressAdapter.Holder:
 * the constructor looks up each id in the row view, and unbind later sets those same fields back
 * to null. A lookup throws an exception naming the field when its view is missing or has a
 * different type. unbind can run only once, because a second call finds target already null and
 * throws.
 */
package com.eldaria.as_pdd.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityAddress$AddressAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the same fields can be cleared; null means the bindings are already
   * cleared.
   */
  private ActivityAddress.AddressAdapter.Holder target;

  @UiThread
  public ActivityAddress$AddressAdapter$Holder_ViewBinding(ActivityAddress.AddressAdapter.Holder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with the declared view type, or construction stops at
    // the first field that fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imDefault = Utils.findRequiredViewAsType(source, R.id.im_default, "field 'imDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.imEdit = Utils.findRequiredViewAsType(source, R.id.im_edit, "field 'imEdit'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.imDelete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'imDelete'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddress.AddressAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails the
    // check above.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressName = null;
    target.tvTag = null;
    target.tvAddress = null;
    target.imDefault = null;
    target.tvDefault = null;
    target.imEdit = null;
    target.tvEdit = null;
    target.imDelete = null;
    target.tvDelete = null;
  }
}
