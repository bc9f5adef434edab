/*
 * Fills three view fields of a FragmentDiscovery1, a RelativeLayout, a ListView and a GridView,
 * from a root view in the constructor, and clears them in unbind, which throws if called twice.
 */
package com.eldaria.as_pdd.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class FragmentDiscovery1_ViewBinding implements Unbinder {
  private FragmentDiscovery1 target;

  @UiThread
  public FragmentDiscovery1_ViewBinding(FragmentDiscovery1 target, View source) {
    this.target = target;

    // Lookups run in this order, and the first id missing from source stops construction with an
    // error naming that field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.gvRight = Utils.findRequiredViewAsType(source, R.id.gv_right, "field 'gvRight'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDiscovery1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means any later unbind hits the check above and throws.
    this.target = null;

    target.rlTitle = null;
    target.lvLeft = null;
    target.gvRight = null;
  }
}
