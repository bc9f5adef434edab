/*
 * Binds and releases the seven views of one goods row in the order-confirmation screen's nested
 * list. The constructor looks up each id under the inflated row and writes the view into the
 * holder's fields. unbind clears those fields and the stored holder. ButterKnife.bind(this, view)
 * in the holder's constructor is what reaches this class.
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

public class ActivitySureOrder$GoodsInOrderList$Holder_ViewBinding implements Unbinder {

    private ActivitySureOrder.GoodsInOrderList.Holder target;

    @UiThread
    public ActivitySureOrder$GoodsInOrderList$Holder_ViewBinding(ActivitySureOrder.GoodsInOrderList.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name only appears in that error message.
        target.imPic = Utils.findRequiredViewAsType(source, R.id.im_pic, "field 'imPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
        target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tvPriceNew'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySureOrder.GoodsInOrderList.Holder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imPic = null;
        target.tvTitle = null;
        target.tvSpec = null;
        target.tvPrice = null;
        target.tvPriceOld = null;
        target.tvPriceNew = null;
        target.tvNum = null;
    }
}
