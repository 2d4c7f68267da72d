package com.baidu.netdisk.utils;

import android.content.res.Resources;

/**
 * Sizes on the screen (only the members the built code calls).
 */
public class SizeUtils {

    /** Density-independent pixels to whole pixels on this screen, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
