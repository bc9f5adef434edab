/*
 * Keeps at most one progress dialog in a static field. start closes any current dialog before
 * showing a new non-cancelable one, and stop dismisses the dialog and forgets it.
 */
package com.eldaria.pattonutil1_0.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** One shared, non-cancelable progress dialog: start shows it, stop (safe any time) dismisses it. */
public class LoadDialog {
    private static Dialog dialog;

    public static void start(Context context) {
        stop();
        // A finishing or destroyed activity cannot show a window, so nothing is shown.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        try {
            Dialog d = new Dialog(context);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(new ProgressBar(context));
            d.setCancelable(false);
            d.setCanceledOnTouchOutside(false);
            d.show();
            dialog = d;
        } catch (RuntimeException e) {
            dialog = null;
        }
    }

    public static void stop() {
        Dialog d = dialog;
        // Cleared before dismissing, so a failing dismiss still leaves no stale dialog.
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone with its activity
            }
        }
    }
}
