/*
 * Binds seven views found by id under a root view into a FragmentHome3's fields, checking each
 * against its widget class. unbind sets the same seven fields to null so the fragment stops
 * referring to them. Construction runs on the UI thread, and unbind is valid exactly once.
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

import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class FragmentHome3_ViewBinding implements Unbinder {
  private FragmentHome3 target;

  @UiThread
  public FragmentHome3_ViewBinding(FragmentHome3 target, View source) {
    this.target = target;

    // If the id is missing, or the view under it is of another class, this throws
    // IllegalStateException with a message naming the quoted field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lyTab = Utils.findRequiredViewAsType(source, R.id.ly_tab, "field 'lyTab'", LinearLayout.class);
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", HorizontalScrollView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.gvShop = Utils.findRequiredViewAsType(source, R.id.gv_shop, "field 'gvShop'", NoScrollGridView.class);
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", NoScrollGridView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a repeated call fails the null check
    // above. @CallSuper requires any subclass override to call this method.
    this.target = null;

    target.rlTitle = null;
    target.lyTab = null;
    target.lvTab = null;
    target.ivAdd = null;
    target.gvShop = null;
    target.gvGoods = null;
    target.sv1 = null;
  }
}
