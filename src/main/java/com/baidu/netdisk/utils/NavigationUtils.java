package com.baidu.netdisk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The system navigation bar's size.
 */
public class NavigationUtils {

    /** The navigation bar's height in pixels as the system declares it; 0 when it declares none. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
