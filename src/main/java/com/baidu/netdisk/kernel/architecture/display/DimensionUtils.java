/*
 * Holds the screen's display metrics and density in static fields and converts between dp, sp and
 * px. updateDisplayMetrics fills the shared DisplayMetrics from the default display and, given a
 * Configuration, replaces width and height with its dp sizes converted to px. It then stores both
 * pixel sizes in GlobalConfig. getScreenWidth and getScreenHeight fall back to those stored values
 * when the in-memory metrics are missing or zero. dpToPx and pxToDp use the cached density, while
 * the Context-taking conversions read density from the context's resources on each call.
 */
package com.baidu.netdisk.kernel.architecture.display;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.netdisk.config.GlobalConfig;

/**
 * 尺寸工具类
 */
public class DimensionUtils {

    private static final String DISPLAY_HEIGHT_KEY = "display_screen_height";

    private static final String DISPLAY_WIDTH_KEY = "display_screen_width";

    private static volatile DisplayMetrics displayMetrics;

    /**
     * Stays 1.0 until metrics are loaded, so until then dpToPx returns its input unchanged.
     */
    private static float density = 1.0F;

    private static volatile boolean largeScreenChecked;
    private static volatile boolean largeScreen;

    public static void init(Context context) {
        updateDisplayMetrics(context, null);
    }

    public static void updateDisplayMetrics(Context context, Configuration config) {
        if (context == null) {
            return;
        }
        // Only the creation of the shared object is locked; filling it below runs outside the
        // lock.
        synchronized (DimensionUtils.class) {
            if (displayMetrics == null) {
                displayMetrics = new DisplayMetrics();
            }
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        if (null != config) {
            // density was refreshed just above, so the configuration's sizes use the current
            // density; for example 360 dp at density 3.0 gives 1080 px.
            displayMetrics.heightPixels = dpToPx(config.screenHeightDp);
            displayMetrics.widthPixels = dpToPx(config.screenWidthDp);
        }
        // Stored so a later call to getScreenHeight or getScreenWidth can still return a size when
        // the in-memory metrics are null or zero.
        GlobalConfig.getInstance().putInt(DISPLAY_HEIGHT_KEY, displayMetrics.heightPixels);
        GlobalConfig.getInstance().putInt(DISPLAY_WIDTH_KEY, displayMetrics.widthPixels);
    }

    public static float getDensity() {
        return density;
    }

    public static DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            synchronized (DimensionUtils.class) {
                if (displayMetrics == null) {
                    displayMetrics = new DisplayMetrics();
                }
            }
        }
        return displayMetrics;
    }

    public static int getScreenHeight() {
        int value = 0;
        if (displayMetrics != null) {
            value = displayMetrics.heightPixels;
        }
        // Zero means unknown, so the value saved by the last updateDisplayMetrics is used; that is
        // also 0 if nothing was saved.
        if (value == 0) {
            value = GlobalConfig.getInstance().getInt(DISPLAY_HEIGHT_KEY, 0);
        }
        return value;
    }

    public static int getScreenWidth() {
        int value = 0;
        if (displayMetrics != null) {
            value = displayMetrics.widthPixels;
        }
        if (value == 0) {
            value = GlobalConfig.getInstance().getInt(DISPLAY_WIDTH_KEY, 0);
        }
        return value;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(int value) {
        // Truncates rather than rounds: 3 dp at density 2.75 is 8.25, which becomes 8 px.
        return (int) (value * density);
    }

    public static int pxToDp(int px) {
        return (int) (px / density);
    }


    public static int sp2px(Context context, float spValue) {
        if (context == null) {
            return (int) spValue;
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest integer for non-negative values;
        // for example 14 sp at scale 2.75 is 38.5, which becomes 39 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        if (context == null) {
            return (int) pxValue;
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The result is pxValue times density divided by fontScale, rounded; for example 42.3 with
        // density 3.0 and fontScale 3.0 gives 42.
        return (int) (pxValue * context.getResources().getDisplayMetrics().density / fontScale + 0.5f);
    }

    public static int dip2px(Context context, float value) {
        if (context == null) {
            return (int) value;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public static boolean isLargeScreen(Context context) {
        // The answer is cached after the first call, so later calls ignore their Context and a
        // display change does not recompute it.
        if (largeScreenChecked) {
            return largeScreen;
        }
        // The flag is set before the check, so before Lollipop or without a WindowManager the
        // cached answer stays false.
        largeScreenChecked = true;
        largeScreen = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return largeScreen;
        }

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            float width, height;
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            // Ordering the sides makes the ratio independent of orientation: 1080 by 2340 and 2340
            // by 1080 both give about 2.17, which is at least 1.86, so both count as large.
            if (outPoint.x < outPoint.y) {
                width = outPoint.x;
                height = outPoint.y;
            } else {
                width = outPoint.y;
                height = outPoint.x;
            }

            float screenRatio = height / width;
            if (screenRatio >= 1.86f) {
                largeScreen = true;
            }
        }
        return largeScreen;
    }

    /** Whether the device shows a software navigation bar, as the system's config says. */
    public static boolean hasNavigationBar(Context context) {
        android.content.res.Resources resources = context.getResources();
        // Looks up the framework's boolean resource by name; an id of 0 means it is absent, and
        // the method returns false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
