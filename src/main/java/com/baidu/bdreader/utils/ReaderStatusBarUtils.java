package com.baidu.bdreader.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The reader's status bar: translucent over the page, with dark icons on the light page.
 */
public class ReaderStatusBarUtils {

    public static void setTranslucentStatus(boolean on, Activity activity) {
        DeviceUtils.setTranslucentStatus(on, activity);
    }

    public static void setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
