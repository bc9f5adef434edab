/*
 * Assigns ActivityAddCard's view fields from a root view and sends clicks on the back icon and the
 * confirm text to target.onViewClicked. DebouncingOnClickListener passes them on; ButterKnife's
 * version drops a tap that comes too soon after another. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls the fields, removes both listeners and works only
 * once: a second call throws IllegalStateException.
 */
package com.eldaria.as_pdd.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityAddCard_ViewBinding implements Unbinder {
  private ActivityAddCard target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131230911;

  private View view2131231338;

  @UiThread
  public ActivityAddCard_ViewBinding(ActivityAddCard target) {
    // The decor view is the window's top view, so the lookup covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddCard_ViewBinding(final ActivityAddCard target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain fields without click handling are looked up and cast in one step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131231338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call hit the check above.
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.etPhone = null;
    target.etNumber = null;
    target.etBankName = null;
    target.tvSure = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
  }
}
