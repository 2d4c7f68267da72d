package com.baidu.netdisk.utils.album;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device identity reads.
 */
public class DeviceInfoUtils {

    /**
     * The phone's IMEI, or null when there is no phone or the app may not read it.
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return null;
        }
        try {
            return telephony.getDeviceId();
        } catch (SecurityException | UnsupportedOperationException e) {
            return null;
        }
    }
}
