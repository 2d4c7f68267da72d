package com.baidu.bdreader.bdnetdisk.util;

import android.content.Context;

/**
 * dp to px.
 */
public class DensityUtils {

    public static int dip2px(float dip) {
        return (int) (dip * ScreenUtils.getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
