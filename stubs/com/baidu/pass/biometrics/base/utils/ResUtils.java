package com.baidu.pass.biometrics.base.utils;

import com.baidu.netdisk.kernel.BaseApplication;

/**
 * Stand-in for the sign-in SDK's resource helper, which can't be had: the text of a string
 * resource, read from the app's resources.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return BaseApplication.mContext.getResources().getString(resId);
    }
}
