/*
 * Binds thirteen views of the ActivityIdentity layout to its fields and sends a click on any of
 * them to the activity's single onViewClicked(View) handler. For each view, the constructor looks
 * it up by id, casts it into the matching field, keeps a private reference to it and attaches a
 * debouncing click listener. unbind() undoes all of this. The binding must be built after the
 * activity's content view is set, because a missing id makes the lookup throw. unbind() may run
 * only once.
 */
package com.eldaria.as_pdd.my;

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

public class ActivityIdentity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private ActivityIdentity target;

  /**
   * Each of these view fields holds one clickable view, so unbind() can still detach its listener
   * after the matching activity field has been cleared.
   */
  private View view7f0800bf;

  private View view7f080062;

  private View view7f08006b;

  private View view7f080068;

  private View view7f080069;

  private View view7f080067;

  private View view7f08006a;

  private View view7f080063;

  private View view7f0800cc;

  private View view7f0800d1;

  private View view7f0800d0;

  private View view7f0800d2;

  private View view7f08026a;

  @UiThread
  public ActivityIdentity_ViewBinding(ActivityIdentity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityIdentity_ViewBinding(final ActivityIdentity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and the message quotes
    // the field and method from the description string. castView throws the same way when the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800bf = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the one shared handler can tell the thirteen sources
        // apart by their ids.
        target.onViewClicked(v);
      }
    });
    // The same lookup, store and listener steps repeat for each remaining view. Only the id, the
    // field and the expected class change.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_tel, "field 'etTel' and method 'onViewClicked'");
    target.etTel = Utils.castView(view, R.id.et_tel, "field 'etTel'", EditText.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shop_name, "field 'etShopName' and method 'onViewClicked'");
    target.etShopName = Utils.castView(view, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etShopRegion and etShopType are cast to TextView rather than EditText, so the layout may
    // declare them as any TextView subclass, EditText included.
    view = Utils.findRequiredView(source, R.id.et_shop_region, "field 'etShopRegion' and method 'onViewClicked'");
    target.etShopRegion = Utils.castView(view, R.id.et_shop_region, "field 'etShopRegion'", TextView.class);
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shop_address, "field 'etShopAddress' and method 'onViewClicked'");
    target.etShopAddress = Utils.castView(view, R.id.et_shop_address, "field 'etShopAddress'", EditText.class);
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shop_type, "field 'etShopType' and method 'onViewClicked'");
    target.etShopType = Utils.castView(view, R.id.et_shop_type, "field 'etShopType'", TextView.class);
    view7f08006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'onViewClicked'");
    target.etNum = Utils.castView(view, R.id.et_num, "field 'etNum'", EditText.class);
    view7f080063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_health, "field 'ivHealth' and method 'onViewClicked'");
    target.ivHealth = Utils.castView(view, R.id.iv_health, "field 'ivHealth'", ImageView.class);
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_front, "field 'ivIdentityFront' and method 'onViewClicked'");
    target.ivIdentityFront = Utils.castView(view, R.id.iv_identity_front, "field 'ivIdentityFront'", ImageView.class);
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_back, "field 'ivIdentityBack' and method 'onViewClicked'");
    target.ivIdentityBack = Utils.castView(view, R.id.iv_identity_back, "field 'ivIdentityBack'", ImageView.class);
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_head, "field 'ivIdentityHead' and method 'onViewClicked'");
    target.ivIdentityHead = Utils.castView(view, R.id.iv_identity_head, "field 'ivIdentityHead'", ImageView.class);
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvSure is bound last. A failed lookup anywhere above aborts the constructor before the later
    // views get their listeners.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f08026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIdentity target = this.target;
    // Guards against a second unbind(): the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the views be collected even if the activity
    // object outlives its window.
    target.ivBack = null;
    target.etName = null;
    target.etTel = null;
    target.etShopName = null;
    target.etShopRegion = null;
    target.etShopAddress = null;
    target.etShopType = null;
    target.etNum = null;
    target.ivHealth = null;
    target.ivIdentityFront = null;
    target.ivIdentityBack = null;
    target.ivIdentityHead = null;
    target.tvSure = null;

    // Removing each listener also releases that anonymous listener's captured reference to the
    // activity.
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f080063.setOnClickListener(null);
    view7f080063 = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
  }
}
