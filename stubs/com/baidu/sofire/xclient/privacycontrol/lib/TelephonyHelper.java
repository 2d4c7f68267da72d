/*
 * Stands in for the security SDK's privacy-controlled telephony reads: the subscriber id as the
 * system gives it.
 */
package com.baidu.sofire.xclient.privacycontrol.lib;

import android.telephony.TelephonyManager;

public class TelephonyHelper {

    public static String getImsi(TelephonyManager telephonyManager) {
        return telephonyManager.getSubscriberId();
    }
}
