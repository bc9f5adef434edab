/*
 * Ties an MListAdapter.Holder to the sixteen views of one cart row through ButterKnife's Unbinder.
 * The constructor keeps the holder, then resolves each view by id from the row and writes it into
 * the matching holder field, where the adapter's getView and its click wiring read them. unbind
 * drops the stored holder first and then nulls every field, and a binding can be released only
 * once.
 */
package com.eldaria.as_pdd.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class FragmentCart0$MListAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentCart0.MListAdapter.Holder target;

  @UiThread
  public FragmentCart0$MListAdapter$Holder_ViewBinding(FragmentCart0.MListAdapter.Holder target,
      View source) {
    this.target = target;

    // Lookups run top to bottom; a missing view, or one of another type, throws at that point and
    // leaves the holder's later fields unset.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvAName = Utils.findRequiredViewAsType(source, R.id.tv_a_name, "field 'tvAName'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.llHave = Utils.findRequiredViewAsType(source, R.id.ll_have, "field 'llHave'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCart0.MListAdapter.Holder target = this.target;
    // A repeated unbind throws here instead of quietly clearing a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields marks this binding as spent, which is what the check
    // above tests on any later call.
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.cb1 = null;
    target.ivLogo = null;
    target.tvAName = null;
    target.llShop = null;
    target.ivDelete = null;
    target.cb2 = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.llNo = null;
    target.tvMoney = null;
    target.ivSub = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.llHave = null;
    target.llGoods = null;
  }
}
