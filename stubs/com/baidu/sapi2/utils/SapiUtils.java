// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.utils;

import android.content.Context;

import com.baidu.android.common.util.CommonParam;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) utilities: the client id is the device's CUID;
 * with no sign-in pages, no login type was last used (0).
 */
public class SapiUtils {

    public static String getClientId(Context context) {
        return CommonParam.getCUID(context);
    }

    public static int getLastLoginType() {
        return 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
