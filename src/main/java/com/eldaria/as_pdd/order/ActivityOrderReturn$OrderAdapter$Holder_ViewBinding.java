/*
 * Attaches the fourteen views of an order row holder to views found in an inflated order row, and
 * detaches them again. These are the shop header, the status text, the nested goods list, the
 * totals, the five action buttons and the clickable body. Construction fills every holder field
 * from source by resource id, and the lookups are independent of each other. unbind later nulls
 * the same fields and drops its own reference to the holder, so it works only once per binding.
 */
package com.eldaria.as_pdd.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityOrderReturn$OrderAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null after unbind.
   */
  private ActivityOrderReturn.OrderAdapter.Holder target;

  @UiThread
  public ActivityOrderReturn$OrderAdapter$Holder_ViewBinding(ActivityOrderReturn.OrderAdapter.Holder target,
      View source) {
    this.target = target;

    target.imShop = Utils.findRequiredViewAsType(source, R.id.im_shop, "field 'imShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    // The goods list is looked up as a NoScrollListView, so the layout must declare that class
    // under this id or the lookup throws.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'tvYun'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvEva = Utils.findRequiredViewAsType(source, R.id.tv_eva, "field 'tvEva'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderReturn.OrderAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a repeated unbind fail with the check above.
    this.target = null;

    // Dropping each view reference lets the row's views be collected even if the holder object
    // lives on.
    target.imShop = null;
    target.tvShopName = null;
    target.tvState = null;
    target.llShop = null;
    target.lv = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvYun = null;
    target.tvPay = null;
    target.tvCancel = null;
    target.tvRemind = null;
    target.tvSure = null;
    target.tvEva = null;
    target.llClick = null;
  }
}
