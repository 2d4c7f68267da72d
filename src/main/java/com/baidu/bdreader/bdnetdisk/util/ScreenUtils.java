package com.baidu.bdreader.bdnetdisk.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.baidu.netdisk.novel.basecomponent.BaseApplication;

/**
 * The display metrics of the screen the reader runs on.
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        Resources resources = BaseApplication.mContext != null
                ? BaseApplication.mContext.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static int getScreenWidthPx() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx() {
        return getDisplayMetrics().heightPixels;
    }
}
