/*
 * Connects ActivityAccount's view fields and its click handler to the views in the layout, and
 * undoes this in unbind. The constructor looks up each id under the source view and stores the
 * typed view in the matching field. For the three clickable views it also keeps the view and
 * installs a listener that forwards the clicked view to onViewClicked. unbind may run only once:
 * it nulls the activity's fields, removes the listeners and drops the kept views.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.MyLine;

public class ActivityAccount_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private ActivityAccount target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners later.
   */
  private View backClickView;

  private View rechargeClickView;

  private View refundClickView;

  @UiThread
  public ActivityAccount_ViewBinding(ActivityAccount activity) {
    // The window's decor view is used as the search root, so every id in the content layout can be
    // found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAccount_ViewBinding(final ActivityAccount target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept, because they
    // have no listener to remove.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ml_recharge, "field 'mlRecharge' and method 'onViewClicked'");
    target.mlRecharge = Utils.castView(view, R.id.ml_recharge, "field 'mlRecharge'", MyLine.class);
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_refund, "field 'mlRefund' and method 'onViewClicked'");
    target.mlRefund = Utils.castView(view, R.id.ml_refund, "field 'mlRefund'", MyLine.class);
    refundClickView = view;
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
    ActivityAccount target = this.target;
    // Clearing target first is what makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAccount = null;
    target.llBg = null;
    target.mlRecharge = null;
    target.mlRefund = null;

    // Removing the listeners breaks the views' reference to the activity through the anonymous
    // listener objects.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
  }
}
