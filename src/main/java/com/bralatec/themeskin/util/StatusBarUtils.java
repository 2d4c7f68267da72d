package com.bralatec.themeskin.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bralatec.themeskin.ThemeUtil;

/**
 * The status bar of a window that is not an activity's own (a dialog's).
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * A transparent status bar, with dark icons in the day theme and light ones in the night theme.
     */
    public static void applyStatusBarStyle(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtils2.setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, ThemeUtil.isDayMode(window.getContext()));
    }
}
