package com.baidu.netdisk.util;

import android.content.Context;

import com.bralatec.themeskin.util.StatusBarUtils2;

/**
 * Screen measures in pixels.
 */
public class DensityUtils2 {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils2.getStatusBarHeight(context);
    }
}
