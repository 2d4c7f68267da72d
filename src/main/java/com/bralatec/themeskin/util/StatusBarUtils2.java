package com.bralatec.themeskin.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours and icon styles of the status and navigation bars, and the status bar's height. A "light
 * mode" bar has dark icons, for light content behind it. Bar colours need Android 5, dark status
 * bar icons Android 6 and dark navigation bar icons Android 8; on older systems those calls do
 * nothing.
 */
public class StatusBarUtils2 {

    private StatusBarUtils2() {
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * A colour that is not opaque lets the content run up under the bar; the title bar, when given,
     * is then padded down by the bar's height so that its controls stay below it.
     */
    public static void setStatusBarColor(Activity activity, int color, View titleBar) {
        setStatusBarColor(activity, color);
        if (Color.alpha(color) < 255 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSystemUiFlag(activity.getWindow(), View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
            if (titleBar != null) {
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(activity),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
    }

    public static void applyStatusBarColor(Activity activity, int color, View titleBar) {
        setStatusBarColor(activity, color, titleBar);
    }

    /**
     * A transparent status bar over the content, with dark icons when lightMode is set.
     */
    public static void applyStatusBar(Activity activity, boolean lightMode, View titleBar) {
        setStatusBarColor(activity, Color.TRANSPARENT, titleBar);
        setStatusBarLightMode(activity, lightMode);
    }

    public static void applyStatusBarStyle(Activity activity, boolean lightMode, View titleBar) {
        applyStatusBar(activity, lightMode, titleBar);
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSystemUiFlag(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightMode);
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean lightMode) {
        setStatusBarLightMode(activity, lightMode);
    }

    public static void setStatusBarStyle(Activity activity, boolean lightMode) {
        setStatusBarLightMode(activity, lightMode);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    public static void setNavigationBarLightMode(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setSystemUiFlag(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightMode);
        }
    }

    public static void setNavigationBarDarkMode(Activity activity, boolean lightMode) {
        setNavigationBarLightMode(activity, lightMode);
    }

    public static void setNavigationBarStyle(Activity activity, boolean lightMode) {
        setNavigationBarLightMode(activity, lightMode);
    }

    public static void setNavigationBarLight(Activity activity, boolean lightMode) {
        setNavigationBarLightMode(activity, lightMode);
    }

    static void setSystemUiFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
