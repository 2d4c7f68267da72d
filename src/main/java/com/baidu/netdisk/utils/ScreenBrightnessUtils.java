package com.baidu.netdisk.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * A page's screen brightness, 0 to 255 as the system setting counts it.
 */
public final class ScreenBrightnessUtils {

    private static final float MAX_BRIGHTNESS = 255f;

    private ScreenBrightnessUtils() {
    }

    /** Sets the page's own brightness (the system setting stays as it is). */
    public static void setBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(brightness, (int) MAX_BRIGHTNESS)) / MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(params);
    }

    /** The page's own brightness, else the system's. */
    public static int getBrightness(Activity activity) {
        float own = activity.getWindow().getAttributes().screenBrightness;
        if (own >= 0) {
            return Math.round(own * MAX_BRIGHTNESS);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                (int) MAX_BRIGHTNESS / 2);
    }
}
