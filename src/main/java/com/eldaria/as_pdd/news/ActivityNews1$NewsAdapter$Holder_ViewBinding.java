/*
 * Fills the five view fields of a row holder in ActivityNews1's list from the row's view, and
 * clears them again. The holder's constructor creates it through ButterKnife.bind. Each lookup
 * throws if the id is missing from the row layout or if the view has another type.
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

public class ActivityNews1$NewsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind.
   */
  private ActivityNews1.NewsAdapter.Holder target;

  @UiThread
  public ActivityNews1$NewsAdapter$Holder_ViewBinding(ActivityNews1.NewsAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNews1.NewsAdapter.Holder target = this.target;
    // unbind works once per binding. A second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row views held by the holder.
    target.ivPic = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvWord = null;
    target.llItem = null;
  }
}
