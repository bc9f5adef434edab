/*
 * Shows a message as a short Android toast on the given context, keeping nothing.
 */
package com.eldaria.pattonutil1_0.util;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast. */
public class Mytoast {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
