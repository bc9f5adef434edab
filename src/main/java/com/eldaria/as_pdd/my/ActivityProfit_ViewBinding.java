/*
 * Wires ActivityProfit's back icon to onViewClicked through a debouncing click listener and
 * removes that listener in unbind. Only the click is bound, with no field, so the lookup
 * description names just the method. The one-argument constructor searches the window's decor
 * view. unbind clears target first, so calling it twice throws IllegalStateException.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityProfit_ViewBinding implements Unbinder {
  private ActivityProfit target;

  private View ivBackView;

  @UiThread
  public ActivityProfit_ViewBinding(ActivityProfit target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProfit_ViewBinding(final ActivityProfit target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProfit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
