/*
 * Connects the six views of one row in the all-group-buys list to a PinGoodsAdapter.Holder and
 * releases them again. The constructor looks each view up by id in the row view and stores it,
 * cast to its field type; unbind clears the held target before nulling the fields, so calling it
 * twice throws.
 */
package com.eldaria.as_pdd.good_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityPinTuan$PinGoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityPinTuan.PinGoodsAdapter.Holder target;

  @UiThread
  public ActivityPinTuan$PinGoodsAdapter$Holder_ViewBinding(ActivityPinTuan.PinGoodsAdapter.Holder target,
      View source) {
    this.target = target;

    // The image field icPic takes the view with id ic_pic; a row layout without that id fails
    // binding here.
    target.icPic = Utils.findRequiredViewAsType(source, R.id.ic_pic, "field 'icPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPriPrice = Utils.findRequiredViewAsType(source, R.id.tv_pri_price, "field 'tvPriPrice'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'tvYuanPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPinTuan.PinGoodsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches a repeated unbind.
    this.target = null;

    target.icPic = null;
    target.tvTitle = null;
    target.tvSale = null;
    target.tvPriPrice = null;
    target.tvPeople = null;
    target.tvYuanPrice = null;
  }
}
