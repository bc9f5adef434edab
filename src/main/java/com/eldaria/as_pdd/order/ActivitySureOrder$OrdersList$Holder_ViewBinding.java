/*
 * Binds the eight views of one shop row in the order-confirmation screen, including the nested
 * NoScrollListView that later receives that shop's goods adapter. The constructor resolves every
 * id under the inflated row and stores it in the holder. unbind clears the stored holder first and
 * then each field, so the binding can be released only once.
 */
package com.eldaria.as_pdd.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivitySureOrder$OrdersList$Holder_ViewBinding implements Unbinder {

    private ActivitySureOrder.OrdersList.Holder target;

    @UiThread
    public ActivitySureOrder$OrdersList$Holder_ViewBinding(ActivitySureOrder.OrdersList.Holder target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // The nested list is looked up like any other view; it must be a NoScrollListView or the
        // lookup throws.
        target.nslv = Utils.findRequiredViewAsType(source, R.id.nslv, "field 'nslv'", NoScrollListView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'tvYun'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySureOrder.OrdersList.Holder target = this.target;
        // A null target means the bindings were already cleared, and that throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvShopName = null;
        target.nslv = null;
        target.tvRmb = null;
        target.tvYun = null;
        target.tvNote = null;
        target.tvNum = null;
        target.tvMoneyNum = null;
    }
}
