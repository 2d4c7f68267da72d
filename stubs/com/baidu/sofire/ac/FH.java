/*
 * Stands in for the security SDK's request token ("zid"): with no risk-control service, the token
 * is the device's own id (Settings.Secure.ANDROID_ID), the same for every account and request kind.
 */
package com.baidu.sofire.ac;

import android.content.Context;
import android.provider.Settings;

public class FH {

    public static String gzfi(Context context, String uid, int method, String extra) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
