/*
 * Stand-in for the Baidu Android utility library's network helper (com.baidu.android.util.connect),
 * which no registry serves: the one call the long connection makes, answered by the system's
 * ConnectivityManager.
 */
package com.baidu.android.util.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /** Whether the device has a connected network now. */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
