package com.baidu.bdreader.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.content.ClipboardManager;
import android.content.ClipData;
import android.graphics.Rect;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen sizes and dp/px conversion.
 */
public class DeviceUtils {

    public static final boolean API_11 = Build.VERSION.SDK_INT >= 11;

    public static float dip2px(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static int dip2pxforInt(Context context, float dip) {
        return (int) (dip2px(context, dip) + 0.5f);
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthPx(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * rect converted from dp to px, into out (or a new rect when out is null).
     */
    public static Rect dip2px(Context context, Rect rect, Rect out) {
        if (out == null) {
            out = new Rect();
        }
        out.set(dip2pxforInt(context, rect.left), dip2pxforInt(context, rect.top),
                dip2pxforInt(context, rect.right), dip2pxforInt(context, rect.bottom));
        return out;
    }

    public static int px2dipForInt(Context context, int px) {
        return (int) (px2dip(context, px) + 0.5f);
    }

    public static int getScreenWidthDp(Context context) {
        return (int) px2dip(context, getScreenWidthPx(context));
    }

    public static int getScreenHeightDp(Context context) {
        return (int) px2dip(context, getScreenHeightPx(context));
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Puts text on the clipboard.
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Shows or hides the status bar over the window (the reader hides it while reading). */
    public static void showStatusBar(Window window, boolean show) {
        if (show) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Whether the external storage has at least bytes free. */
    public static boolean isAvailableSpace(long bytes) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= bytes;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /** Lets the content run under a translucent status bar, or stops it. */
    public static void setTranslucentStatus(boolean on, Activity activity) {
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** The same for the phones whose status bar the reader treats apart; the flag is the same. */
    public static void setTranslucentStatusForCODESM(boolean on, Activity activity) {
        setTranslucentStatus(on, activity);
    }
}
