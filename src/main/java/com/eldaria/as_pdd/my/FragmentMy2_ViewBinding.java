/*
 * Copies fourteen views of a FragmentMy2 out of an inflated view tree into the fragment's fields,
 * and later clears them. The constructor does every lookup in one pass, and unbind sets the same
 * fields back to null, so both lists must name the same fields. unbind may run only once per
 * binding, and a second call throws.
 */
package com.eldaria.as_pdd.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.CircleImageView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class FragmentMy2_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private FragmentMy2 target;

  /**
   * Runs on the UI thread. Each lookup fails with an exception if the id is absent from source or
   * the view is not of the given class, and the quoted string names the field in that error.
   */
  @UiThread
  public FragmentMy2_ViewBinding(FragmentMy2 target, View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.roll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'roll'", RollPagerView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llMyCode = Utils.findRequiredViewAsType(source, R.id.ll_my_code, "field 'llMyCode'", LinearLayout.class);
    target.llMyConsumption = Utils.findRequiredViewAsType(source, R.id.ll_my_consumption, "field 'llMyConsumption'", LinearLayout.class);
    target.llMyAccount = Utils.findRequiredViewAsType(source, R.id.ll_my_account, "field 'llMyAccount'", LinearLayout.class);
    target.llMySaleNetwork = Utils.findRequiredViewAsType(source, R.id.ll_my_sale_network, "field 'llMySaleNetwork'", LinearLayout.class);
    target.llMySaleGrade = Utils.findRequiredViewAsType(source, R.id.ll_my_sale_grade, "field 'llMySaleGrade'", LinearLayout.class);
    target.llRewardSum = Utils.findRequiredViewAsType(source, R.id.ll_reward_sum, "field 'llRewardSum'", LinearLayout.class);
    target.llPromotionOrder = Utils.findRequiredViewAsType(source, R.id.ll_promotion_order, "field 'llPromotionOrder'", LinearLayout.class);
    target.ivCenter2 = Utils.findRequiredViewAsType(source, R.id.iv_center2, "field 'ivCenter2'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above instead of clearing
    // the fields again.
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a tree it no longer uses.
    target.civHead = null;
    target.tvName = null;
    target.tvVip = null;
    target.roll = null;
    target.llService = null;
    target.llMyCode = null;
    target.llMyConsumption = null;
    target.llMyAccount = null;
    target.llMySaleNetwork = null;
    target.llMySaleGrade = null;
    target.llRewardSum = null;
    target.llPromotionOrder = null;
    target.ivCenter2 = null;
    target.list = null;
  }
}
