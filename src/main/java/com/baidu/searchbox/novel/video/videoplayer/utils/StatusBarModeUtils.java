/*
 * Switches the status bar icons between light and dark according to a ROM type found once from
 * Build.MANUFACTURER in the static initializer. One vendor type gets both its reflected extra flag
 * and the standard light-status-bar bit. A second gets only a reflected private LayoutParams
 * field. Every other device gets the standard bit alone. On every path, isDarkMode true clears the
 * dark-icon or light-bar bit, so the icons end up light.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Status Bar Mode Utils
 */
public class StatusBarModeUtils {

    private static final int XIAOMI = 1;
    private static final int MEIZU = 2;
    private static final int ROM_UNKNOWN = 0;

    /**
     * Stays at ROM_UNKNOWN, the int default of 0, when the manufacturer matches neither string.
     * The comparison is case-sensitive.
     */
    private static int romType;

    static {
        if (TextUtils.equals(Build.MANUFACTURER, "Xiaomi")) {
            romType = XIAOMI;
        } else if (TextUtils.equals(Build.MANUFACTURER, "Meizu")) {
            romType = MEIZU;
        }
    }

    /**
     * 按 ROM 类型设置状态栏模式
     *
     * @param activity
     * @param flags
     * @param isDarkMode
     */
    public static void setStatusBarDarkMode(Activity activity, int flags, boolean isDarkMode) {

        switch (romType) {
            case XIAOMI:
                // From Lollipop on, the translucent status flag is cleared and bar background
                // drawing is enabled before the dark-mode flags are applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                // This path applies both the vendor extra flag and the standard system UI bit.
                setMiuiStatusBarDark(activity, isDarkMode);
                setDefaultStatusBarDark(activity, flags, isDarkMode);
                break;
            case MEIZU:
                setMeizuStatusBarDark(activity, isDarkMode);
                break;
            default:
                setDefaultStatusBarDark(activity, flags, isDarkMode);
                break;
        }
    }

    private static void setDefaultStatusBarDark(Activity activity, int flags, boolean isDarkMode) {

        Window w = activity.getWindow();

        // Works on the caller's flags, so any other system UI bits passed in are kept. For
        // example, flags 0 with isDarkMode false yields only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The
        // decor view's previous visibility is replaced, not merged.
        if (isDarkMode) {
            // clear the LIGHT_STATUS_BAR bit
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // set the LIGHT_STATUS_BAR bit
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        w.getDecorView().setSystemUiVisibility(flags);
    }

    // MIUI
    private static void setMiuiStatusBarDark(Activity activity, boolean isDarkMode) {

        Window w = activity.getWindow();

        if (null != w) {
            try {

                // Reflection
                Class<?> clazz = w.getClass();
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");

                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

                int darkModeFlag = field.getInt(layoutParams);

                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags is called with a value and a mask. A value of 0 clears the
                // dark-mode bit, and the flag itself as the value sets it, leaving the other extra
                // flags untouched.
                if (isDarkMode) {
                    extraFlagField.invoke(w, 0, darkModeFlag);
                } else {
                    extraFlagField.invoke(w, darkModeFlag, darkModeFlag);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

    }

    // MEIZU
    private static void setMeizuStatusBarDark(Activity activity, boolean isDarkMode) {

        try {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = window.getAttributes();

            // These fields exist only on that ROM's LayoutParams. Elsewhere NoSuchFieldException
            // is printed, but the translucent flag added above stays on the window.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit is read from a static field with a null receiver, and the flags come from
            // this window's params. The updated params are written back through setAttributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isDarkMode) {
                value &= ~bit;
            } else {
                value |= bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public static boolean isMeizuRom() {
        return romType == MEIZU;
    }
}
