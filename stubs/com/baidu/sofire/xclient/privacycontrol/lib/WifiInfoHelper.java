/*
 * Stands in for the security SDK's privacy-controlled Wi-Fi reads: the MAC address as the system
 * gives it.
 */
package com.baidu.sofire.xclient.privacycontrol.lib;

import android.net.wifi.WifiInfo;

public class WifiInfoHelper {

    public static String getMac(WifiInfo info) {
        return info.getMacAddress();
    }
}
