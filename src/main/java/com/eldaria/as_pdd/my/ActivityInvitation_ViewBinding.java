/*
 * Binds three ActivityInvitation views to their fields and wires the back button through a
 * debouncing listener to the activity's no-argument onViewClicked(). unbind() clears the fields
 * and that listener, and it may be called only once.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityInvitation_ViewBinding implements Unbinder {
  private ActivityInvitation target;

  /**
   * Kept separately so unbind() can detach the back button's listener after ivBack has been
   * cleared.
   */
  private View view7f0800bf;

  @UiThread
  public ActivityInvitation_ViewBinding(ActivityInvitation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInvitation_ViewBinding(final ActivityInvitation target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument, matching the activity's @OnClick method, which only
        // finishes the screen.
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // ivPic must exist in the layout as an ImageView, because the activity's init() loads the
    // image into it right after binding.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInvitation target = this.target;
    // A repeat call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.ivPic = null;

    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
  }
}
