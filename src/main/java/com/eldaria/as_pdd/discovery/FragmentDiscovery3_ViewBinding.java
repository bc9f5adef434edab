/*
 * Binds four views of a FragmentDiscovery3, a RelativeLayout, two ListViews and a LinearLayout,
 * from a root view, and nulls them in unbind, which throws if run twice; no listeners are set.
 */
package com.eldaria.as_pdd.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class FragmentDiscovery3_ViewBinding implements Unbinder {
  private FragmentDiscovery3 target;

  @UiThread
  public FragmentDiscovery3_ViewBinding(FragmentDiscovery3 target, View source) {
    this.target = target;

    // A missing id or a mismatched view type in source stops construction with an error naming the
    // field being bound.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDiscovery3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any further unbind on this instance fail the check
    // above.
    this.target = null;

    target.rlTitle = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.llIndex = null;
  }
}
