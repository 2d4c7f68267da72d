package com.baidu.netdisk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The system navigation bar (the on-screen keys).
 */
public class NavigationBarUtils {

    /** The navigation bar's height in px, as the system sizes it; 0 where the system names none. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
