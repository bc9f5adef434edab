/*
 * Binds twelve views found by id under a root view into a FragmentHome5's fields, including a
 * RollPagerView and a MarqueeView from outside libraries. unbind sets the same twelve fields to
 * null. No listeners are attached, so unbinding only has to drop references. The constructor runs
 * on the UI thread, and unbind may be called only once.
 */
package com.eldaria.as_pdd.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.sunfusheng.marqueeview.MarqueeView;

public class FragmentHome5_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a repeated unbind is detected.
   */
  private FragmentHome5 target;

  @UiThread
  public FragmentHome5_ViewBinding(FragmentHome5 target, View source) {
    this.target = target;

    // If the layout lacks any of these twelve ids, or holds a view of another class under one of
    // them, construction throws IllegalStateException naming the quoted field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rpHome = Utils.findRequiredViewAsType(source, R.id.rp_home, "field 'rpHome'", RollPagerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivForm1 = Utils.findRequiredViewAsType(source, R.id.iv_form1, "field 'ivForm1'", ImageView.class);
    target.ivForm2 = Utils.findRequiredViewAsType(source, R.id.iv_form2, "field 'ivForm2'", ImageView.class);
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'ivAdd2'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.gvShops = Utils.findRequiredViewAsType(source, R.id.gv_shops, "field 'gvShops'", NoScrollGridView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome5 target = this.target;
    // Thrown on the second call, since the first call set target to null. @CallSuper means
    // subclass overrides must call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rpHome = null;
    target.marqueeView = null;
    target.ivAdd = null;
    target.ivBg = null;
    target.ivForm1 = null;
    target.ivForm2 = null;
    target.ivAdd1 = null;
    target.ivAdd2 = null;
    target.ll1 = null;
    target.gvShops = null;
    target.sv1 = null;
  }
}
