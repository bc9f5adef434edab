/*
 * Connects a photo-grid cell's holder to its image, close button and frame views, looked up by id
 * in the inflated cell; unbind clears the three fields and forgets the holder.
 */
package com.eldaria.as_pdd.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pdd.R;

public class Activity_Eva$PicAdapter$Holder_ViewBinding implements Unbinder {
  private Activity_Eva.PicAdapter.Holder target;

  @UiThread
  public Activity_Eva$PicAdapter$Holder_ViewBinding(Activity_Eva.PicAdapter.Holder target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing from the cell layout or has another view type.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.imClose = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'imClose'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Eva.PicAdapter.Holder target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.imClose = null;
    target.fl = null;
  }
}
