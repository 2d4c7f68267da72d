// Stand-in for the common library (not served): device id and MD5 helpers.
package com.baidu.android.common.util;

import android.content.Context;

/**
 * Stand-in for the Baidu common library's device id (not served): the CUID that CommonParam
 * gives.
 */
public final class DeviceId {

    private DeviceId() {
    }

    public static String getCUID(Context context) {
        return CommonParam.getCUID(context);
    }
}
