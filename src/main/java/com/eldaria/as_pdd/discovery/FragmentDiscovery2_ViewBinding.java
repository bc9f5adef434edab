/*
 * Binds seventeen views of a FragmentDiscovery2 from a root view and routes clicks on nine of them
 * to the fragment's single onViewClicked method. Each clickable view is also kept in a field of
 * this class. That way unbind can still reach the view after nulling the fragment's fields and
 * remove its listener. unbind first clears the fragment's fields, then detaches each listener and
 * drops the kept reference. It throws if called a second time.
 */
package com.eldaria.as_pdd.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.eldaria.as_pdd.R;

public class FragmentDiscovery2_ViewBinding implements Unbinder {
  private FragmentDiscovery2 target;

  /**
   * Untyped handles to the nine clickable views. They are set in the constructor and read only by
   * unbind to detach the listeners.
   */
  private View llTypeClickView;
  private View llType2ClickView;
  private View tvMenClickView;
  private View tvWomenClickView;
  private View tvKidsClickView;
  private View tvblkClickView;
  private View tvLogoClickView;
  private View tvLogoNewClickView;
  private View tvLogoHotClickView;

  @UiThread
  public FragmentDiscovery2_ViewBinding(final FragmentDiscovery2 target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between its lookup and its cast to the
    // field type.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.gvRight = Utils.findRequiredViewAsType(source, R.id.gv_right, "field 'gvRight'", GridView.class);
    // vLine is stored as a plain View, so it is found without any type cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // Clickable views are found untyped first and then cast for the field. The description names
    // both the field and the method, so an error for a missing id points at both bindings.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeClickView = view;
    // The debouncing wrapper ignores clicks that follow too quickly after an accepted one, so
    // rapid taps reach onViewClicked once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here with itself as p0, so onViewClicked must branch on
        // the view or its id to tell the nine apart.
        target.onViewClicked(p0);
      }
    });
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    view = Utils.findRequiredView(source, R.id.ll_type2, "field 'llType2' and method 'onViewClicked'");
    target.llType2 = Utils.castView(view, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    llType2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text views below follow the same pattern and share the same handler; only the id
    // and the field differ.
    view = Utils.findRequiredView(source, R.id.tv_men, "field 'tvMen' and method 'onViewClicked'");
    target.tvMen = Utils.castView(view, R.id.tv_men, "field 'tvMen'", TextView.class);
    tvMenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onViewClicked'");
    target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", TextView.class);
    tvWomenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kids, "field 'tvKids' and method 'onViewClicked'");
    target.tvKids = Utils.castView(view, R.id.tv_kids, "field 'tvKids'", TextView.class);
    tvKidsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blk, "field 'tvblk' and method 'onViewClicked'");
    target.tvblk = Utils.castView(view, R.id.tv_blk, "field 'tvblk'", TextView.class);
    tvblkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llIndex, rpDiscovery and llIndex2 are bound as fields only, with no listener, so unbind has
    // no handle to clear for them.
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
    target.rpDiscovery = Utils.findRequiredViewAsType(source, R.id.rp_discovery, "field 'rpDiscovery'", RollPagerView.class);
    target.llIndex2 = Utils.findRequiredViewAsType(source, R.id.ll_index2, "field 'llIndex2'", LinearLayout.class);
    // The last three text views again share onViewClicked, so adding a tenth clickable view also
    // means adding a handle field and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_logo, "field 'tvLogo' and method 'onViewClicked'");
    target.tvLogo = Utils.castView(view, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    tvLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoNew, "field 'tvLogoNew' and method 'onViewClicked'");
    target.tvLogoNew = Utils.castView(view, R.id.tv_logoNew, "field 'tvLogoNew'", TextView.class);
    tvLogoNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoHot, "field 'tvLogoHot' and method 'onViewClicked'");
    target.tvLogoHot = Utils.castView(view, R.id.tv_logoHot, "field 'tvLogoHot'", TextView.class);
    tvLogoHotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDiscovery2 target = this.target;
    // This check also keeps the listener removal below from running on handles that an earlier
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first. The listeners stay reachable through the handle fields
    // this class keeps.
    target.rlTitle = null;
    target.lvLeft = null;
    target.gvRight = null;
    target.vLine = null;
    target.llType = null;
    target.vLine2 = null;
    target.llType2 = null;
    target.tvMen = null;
    target.tvWomen = null;
    target.tvKids = null;
    target.tvblk = null;
    target.llIndex = null;
    target.rpDiscovery = null;
    target.llIndex2 = null;
    target.tvLogo = null;
    target.tvLogoNew = null;
    target.tvLogoHot = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment. Nulling the handle then releases the view from this binding as well.
    llTypeClickView.setOnClickListener(null);
    llTypeClickView = null;
    llType2ClickView.setOnClickListener(null);
    llType2ClickView = null;
    tvMenClickView.setOnClickListener(null);
    tvMenClickView = null;
    tvWomenClickView.setOnClickListener(null);
    tvWomenClickView = null;
    tvKidsClickView.setOnClickListener(null);
    tvKidsClickView = null;
    tvblkClickView.setOnClickListener(null);
    tvblkClickView = null;
    tvLogoClickView.setOnClickListener(null);
    tvLogoClickView = null;
    tvLogoNewClickView.setOnClickListener(null);
    tvLogoNewClickView = null;
    tvLogoHotClickView.setOnClickListener(null);
    tvLogoHotClickView = null;
  }
}
