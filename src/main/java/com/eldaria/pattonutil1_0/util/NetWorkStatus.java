/*
 * Asks the connectivity service for the active network and reports true only when one exists and
 * is connected. A missing service or no active network gives false.
 */
package com.eldaria.pattonutil1_0.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the active network is connected. */
public class NetWorkStatus {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
