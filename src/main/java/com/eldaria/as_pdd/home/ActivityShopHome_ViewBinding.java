/*
 * Connects ActivityShopHome's annotated fields to views in its layout and sends clicks on the
 * back, service and favorite views to onViewClicked. The one-argument constructor searches from
 * the window's decor view. The two-argument constructor does the lookups and keeps the three
 * clickable views in fields so that unbind can detach their listeners. unbind nulls every bound
 * field and throws on a second call.
 */
package com.eldaria.as_pdd.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityShopHome_ViewBinding implements Unbinder {
  private ActivityShopHome target;

  /**
   * The three view fields keep the clickable views after target's own fields are nulled, so unbind
   * can still remove their listeners.
   */
  private View view2131230911;

  private View view2131230976;

  private View view2131231041;

  @UiThread
  public ActivityShopHome_ViewBinding(ActivityShopHome target) {
    // The decor view is the root of the whole window, so the layout must already be set.
    // ActivityShopHome binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityShopHome_ViewBinding(final ActivityShopHome target, View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the handler method, so a missing view fails with a
    // message that points to both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230911 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick, and
    // doClick forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", ScrollView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityShopHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the null check and throws.
    this.target = null;

    target.ivBack = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvFans = null;
    target.llService = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.ll1 = null;
    target.lv = null;
    target.sv1 = null;
    target.ivBg = null;
    target.llBuy = null;

    // Removing the anonymous listeners drops their captured reference to the activity, held
    // through the final target.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
  }
}
