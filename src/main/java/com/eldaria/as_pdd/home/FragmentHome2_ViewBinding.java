/*
 * Looks up thirteen views by id under a root view and stores each one, cast to its widget class,
 * in the matching field of a FragmentHome2. unbind later sets those same fields to null. The
 * constructor does all the binding in one pass and must run on the UI thread. unbind may be called
 * only once, and afterwards this object no longer refers to the fragment. The target field is the
 * only state the two methods share, and its being null is what marks the bindings as gone.
 */
package com.eldaria.as_pdd.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class FragmentHome2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by the first unbind, so null means the bindings have
   * been cleared.
   */
  private FragmentHome2 target;

  @UiThread
  public FragmentHome2_ViewBinding(FragmentHome2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class, so the layout must contain all thirteen ids.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lyTab = Utils.findRequiredViewAsType(source, R.id.ly_tab, "field 'lyTab'", LinearLayout.class);
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", HorizontalScrollView.class);
    target.rpHome = Utils.findRequiredViewAsType(source, R.id.rp_home, "field 'rpHome'", RollPagerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.gvShops = Utils.findRequiredViewAsType(source, R.id.gv_shops, "field 'gvShops'", NoScrollGridView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.gvCommand = Utils.findRequiredViewAsType(source, R.id.gv_command, "field 'gvCommand'", NoScrollGridView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", ScrollView.class);
    target.gvHotShops = Utils.findRequiredViewAsType(source, R.id.gv_hot_shops, "field 'gvHotShops'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome2 target = this.target;
    // A second unbind finds target already null here and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.lyTab = null;
    target.lvTab = null;
    target.rpHome = null;
    target.ivAdd = null;
    target.ll1 = null;
    target.gvShops = null;
    target.gv = null;
    target.llAll = null;
    target.gvCommand = null;
    target.llType = null;
    target.sv1 = null;
    target.gvHotShops = null;
  }
}
