/*
 * Fills the six view fields of one card-row holder from the given row view, failing at once if an
 * id is missing or has the wrong type. No click listeners are set here; the adapter attaches those
 * each time a row is bound. unbind nulls every field and throws IllegalStateException when called
 * a second time.
 */
package com.eldaria.as_pdd.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityCardList$CardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityCardList.CardListAdapter.ViewHolder target;

  @UiThread
  public ActivityCardList$CardListAdapter$ViewHolder_ViewBinding(
      ActivityCardList.CardListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the id and checks that the view is a TextView, naming the
    // field in any error.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCardList.CardListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.tvBankName = null;
    target.tvNumber = null;
    target.tvName = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llAdd = null;
  }
}
