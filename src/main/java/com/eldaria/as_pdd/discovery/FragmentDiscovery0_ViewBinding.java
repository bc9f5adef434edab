/*
 * Binds the two list views of a FragmentDiscovery0 from a root view in the constructor and nulls
 * them again in unbind, which may be called only once.
 */
package com.eldaria.as_pdd.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class FragmentDiscovery0_ViewBinding implements Unbinder {
  private FragmentDiscovery0 target;

  @UiThread
  public FragmentDiscovery0_ViewBinding(FragmentDiscovery0 target, View source) {
    this.target = target;

    // Both ids must exist in source as ListView, or construction fails with an error naming the
    // field.
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDiscovery0 target = this.target;
    // target is null only after an earlier unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLeft = null;
    target.lvRight = null;
  }
}
