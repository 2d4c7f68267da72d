package com.baidu.bdreader.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.util.List;

/**
 * The screen cut-out (hole or notch) of the phone: whether there is one, and its size, read from
 * the display; and the Meizu phones' own setting that hides it.
 */
public class HoleScreenPhoneUtil {

    private static Rect cutout(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayCutout cutout = display.getCutout();
        List<Rect> rects = cutout == null ? null : cutout.getBoundingRects();
        return rects == null || rects.isEmpty() ? null : rects.get(0);
    }

    public static boolean checkHoleScreen(Context context, String brand) {
        return cutout(context) != null;
    }

    /** Whether the phone lays content around the cut-out the Android P way. */
    public static boolean checkAndroidPFitList(Context context, String brand, String model) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && checkHoleScreen(context, brand);
    }

    /** The cut-out's width and height in pixels; zeros without one. */
    public static int[] getScreenHoleSize(Context context, String brand) {
        Rect rect = cutout(context);
        return rect == null ? new int[] {0, 0} : new int[] {rect.width(), rect.height()};
    }

    public static boolean isMeizuPhone(String brand) {
        return "meizu".equalsIgnoreCase(brand);
    }

    public static boolean isMeizuFringeHidden(Context context) {
        return isMeizuPhone(Build.BRAND)
                && Settings.Global.getInt(context.getContentResolver(), "mz_fringe_hidden", 0) == 1;
    }
}
