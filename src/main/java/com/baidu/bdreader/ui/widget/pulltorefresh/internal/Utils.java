package com.baidu.bdreader.ui.widget.pulltorefresh.internal;

import android.os.Build;

/**
 * Platform facts for the pull views.
 */
public class Utils {

    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }
}
