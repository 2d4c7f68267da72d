/*
 * Detects whether the display has a cutout and adapts windows and player layers to it. The
 * detection result is cached in sNotchState and also written to app preferences, so once a value
 * is stored detectNotch is not called again. Below Android N the state is forced to none without
 * reading preferences. adaptWindowToNotch uses the platform cutout mode from Android P on, and
 * before that falls back to vendor reflection chosen by the ROM name. applyNotchPadding and
 * clearNotchPadding act only when hasNotch is true, and they change the horizontal padding of the
 * layer's content view.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.android.util.devices.RomUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfigManager;
import com.baidu.searchbox.novel.video.videoplayer.keys.DimenUtils;
import com.baidu.searchbox.novelplayer.layer.ILayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Notch utils
 */
public class FloatLayoutPanel {
    private static final boolean DEBUG = false;
    public static final String TAG = "VideoNotchUtils";

    private static final int VIVO_NOTCH = 0x00000020;

    public static final int NOTCH_FLAG_1 = 0x00000100;
    public static final int NOTCH_FLAG_2 = 0x00010000;
    public static final int NOTCH_FLAG_3 = 0x00000200;
    public static final int NOTCH_FLAG_4 = 0x00000400;

    private static final String ONEPLUS_A6000_MODEL = "ONEPLUS A6000";
    private static final String MI_8_SE_MODEL = "MI 8 SE";

    private static final String SP_KEY_NOTCH_STATE = "sp_key_notch_state";

    /**
     * These are tri-state cache values. UNKNOWN also serves as the preferences default, which is
     * how a missing stored value is recognised.
     */
    private static final int NOTCH_UNKNOWN = -1; //未知
    private static final int NOTCH_NONE = 0; //没有
    private static final int NOTCH_PRESENT= 1; //有刘海

    private static int sNotchState = NOTCH_UNKNOWN;

    /**
     * Upper bound in pixels for each side's padding, so a tall status bar never pads the content
     * by more than this amount.
     */
    private static final int MAX_NOTCH_PADDING = DimenUtils.dpToPxAlt(15f);

    public static boolean adaptWindowToNotch(Context context, Window window) {
        if (window == null) {
            return false;
        }

        // From Android P on, the platform short-edges cutout mode is applied and the method
        // reports true without checking whether a cutout exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            return true;
        }

        // Before P, only two ROM names are handled, and only when their own probe confirms a
        // cutout. Every other case returns false and leaves the window unchanged. The true result
        // does not depend on the reflective flag call succeeding, because those helpers swallow
        // their exceptions.
        String name = RomUtils.getName();
        if (TextUtils.equals(name, "EMUI")) {
            // hw
            if (hasNotchAtHuawei(context)) {
                addHuaweiNotchFlag(window);
            } else {
                return false;
            }
        } else if (TextUtils.equals(name, "MIUI")) {
            // xiaomi
            if (isMiuiNotch(context)) {
                addMiuiNotchFlag(window);
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static boolean hasNotch(Context context) {
        // The lookup runs in three steps: the in-memory value, then the stored preference, then a
        // live probe whose result is written back.
        if (sNotchState == NOTCH_UNKNOWN) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                sNotchState = NOTCH_NONE;
            } else {
                sNotchState = AppConfigManager.getPreferences().getInt(SP_KEY_NOTCH_STATE, NOTCH_UNKNOWN);
                if (sNotchState == NOTCH_UNKNOWN) {
                    sNotchState = detectNotch(context);
                    AppConfigManager.getPreferences().putInt(SP_KEY_NOTCH_STATE, sNotchState);
                }
            }
        }
        return sNotchState == NOTCH_PRESENT;
    }

    public static boolean isNotchStateKnown() {
        // Uses the same lookup as hasNotch but never probes. On N and later it returns false until
        // some hasNotch call has stored a result.
        if (sNotchState == NOTCH_UNKNOWN) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                sNotchState = NOTCH_NONE;
            } else {
                sNotchState = AppConfigManager.getPreferences().getInt(SP_KEY_NOTCH_STATE, NOTCH_UNKNOWN);
            }
        }
        return sNotchState != NOTCH_UNKNOWN;
    }

    private static int detectNotch(Context context) {
        String name = RomUtils.getName();
        // Any one match marks a cutout, and the last check matches a single model string whatever
        // the ROM. Because && short-circuits, each vendor probe runs only when its ROM name
        // matches.
        if ((TextUtils.equals(name, "EMUI") && hasNotchAtHuawei(context))
                || (TextUtils.equals(name, "MIUI") && isMiuiNotch(context))
                || (TextUtils.equals(name, "OPPO") && hasNotchAtOPPO(context))
                || (TextUtils.equals(name, "VIVO") && hasNotchAtVivo(context))
                || ONEPLUS_A6000_MODEL.equals(Build.MODEL)) {
            return NOTCH_PRESENT;
        }
        return NOTCH_NONE;
    }

    private static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        // Uses reflection on a vendor utility class. Any failure, including the class being absent
        // on other devices, leaves the result false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {

        }
        return ret;
    }

    private static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        // Falls back to false on any reflection failure, like the probe above.
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Exception e) {

        }
        return ret;
    }

    private static boolean hasNotchAtOPPO(Context context) {
        // Uses a declared system feature rather than reflection, so no missing-class exception can
        // arise here.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean isMiuiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads a system property through the hidden SystemProperties class. Only the value 1
            // counts as a cutout, so the default 0 returned for a missing property means none.
            ret = ((int) get.invoke(SystemProperties, "ro.miui.notch", 0)) == 1;
        } catch (Exception e) {

        }
        return ret;
    }

    public static boolean isMi8SE(Context context) {
        // Requires both the property-based cutout and the exact model string.
        return isMiuiNotch(context) && MI_8_SE_MODEL.equals(Build.MODEL);
    }

    private static void addHuaweiNotchFlag(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            // Wraps the window's current LayoutParams in the vendor extension class and adds the
            // flag to it. Every reflection failure is ignored, and only the final catch prints a
            // trace.
            Class LayoutParamsEx = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = LayoutParamsEx.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(lp);
            Method method = LayoutParamsEx.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, NOTCH_FLAG_2);
        } catch (ClassNotFoundException e) {

        } catch (NoSuchMethodException e) {

        } catch (IllegalAccessException e) {

        } catch (InstantiationException e) {

        } catch (InvocationTargetException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addMiuiNotchFlag(Window window) {
       try {
           // addExtraFlags is looked up on the public Window class. When it is absent, the
           // exception is printed and the window keeps its flags.
           Method method = Window.class.getMethod("addExtraFlags", int.class);
           //刘海屏全屏显示FLAG
           final int flag = NOTCH_FLAG_1 | NOTCH_FLAG_3;
           method.invoke(window, flag);
       } catch (Exception e) {
           e.printStackTrace();
       }
    }

    /* --------------------     Adapt for content view     -------------------- */

    public static void applyNotchPadding(ILayer layer) {
        if (hasNotch(AppRuntime.getAppContext())) {
            // Passes the status bar height for both sides, and setNotchPadding caps it. For
            // example, a 72 px status bar with a 45 px cap pads 45 px on the left and on the
            // right.
            setNotchPadding(layer, DeviceUtil.ScreenInfo.getStatusBarHeight(),
                    DeviceUtil.ScreenInfo.getStatusBarHeight());
        }
    }

    public static void clearNotchPadding(ILayer layer) {
        if (hasNotch(AppRuntime.getAppContext())) {
            clearPadding(layer);
        }
    }

    private static void setNotchPadding(ILayer layer, int leftPadding, int rightPadding) {
        if (leftPadding > MAX_NOTCH_PADDING) {
            leftPadding = MAX_NOTCH_PADDING;
        }
        if (rightPadding > MAX_NOTCH_PADDING) {
            rightPadding = MAX_NOTCH_PADDING;
        }

        // Only a ViewGroup content view is padded, so a null content view or any other view type
        // is skipped. Top and bottom padding are set to 0, which overwrites any existing vertical
        // padding.
        if (layer.getContentView() != null
                && layer.getContentView() instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) layer.getContentView();
            rootView.setPadding(leftPadding, 0, rightPadding, 0);
            // Setting the same layout params again requests a new layout pass, so the padding
            // change is measured.
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            rootView.setLayoutParams(lp);
        }
    }

    private static void clearPadding(ILayer layer) {
        if (layer.getContentView() != null
                && layer.getContentView() instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) layer.getContentView();
            // Resets all four sides to 0, not to whatever padding the view had before
            // applyNotchPadding.
            rootView.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            rootView.setLayoutParams(lp);
        }
    }

}
