/*
 * Fills the eight view fields of one ActivityNews2.NewsAdapter.Holder from an inflated row,
 * casting each view to its widget type, and nulls them again in unbind. No listeners are attached
 * here, because the adapter sets the row's clicks itself each time it fills the row.
 */
package com.eldaria.as_pdd.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class ActivityNews2$NewsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityNews2.NewsAdapter.Holder target;

  @UiThread
  public ActivityNews2$NewsAdapter$Holder_ViewBinding(ActivityNews2.NewsAdapter.Holder target,
      View source) {
    // Kept so that unbind can reach the holder. unbind clears it first, so a second call throws
    // IllegalStateException.
    this.target = target;

    // source is one row view, so each id is looked up only inside that row. A missing id or a view
    // of the wrong type raises an exception naming the field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNews2.NewsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.llItem = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvTitle2 = null;
    target.tvRead = null;
    target.tvDelete = null;
  }
}
