/*
 * Reads and changes screen brightness in two ways: a per-window override through
 * WindowManager.LayoutParams.screenBrightness, and the system-wide brightness mode through
 * Settings.System. Most helpers are static and take the Activity whose window or content resolver
 * they use. Only setDayBright and setNightBright need the lazily created singleton, and building
 * it copies the stored night-mode flag into BDReaderState.isNightMode. Window brightness runs from
 * 0 to 1, with -1 meaning no override, while the system setting runs from 0 to 255.
 */
package com.baidu.bdreader.bdnetdisk;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.ui.BDReaderState;

public class SystemBrightManager {

    private static SystemBrightManager instance = null;

    /**
     * 单例获取，延迟实例化
     * 
     */
    public static SystemBrightManager getInstance() {
        // Locking on the class makes concurrent first calls share one instance; that first call
        // also sets the night-mode flag through the constructor.
        synchronized (SystemBrightManager.class) {
            if (null == instance) {
                instance = new SystemBrightManager();
            }
            return instance;
        }
    }

    private SystemBrightManager() {
        BDReaderState.isNightMode = BDReaderBrightnessManager.instance().getNightMode(BDReaderOpenHelper.mContext);
    }

    /**
     * 判断是否开启了自动亮度调节
     * 
     * @param activity
     * @return
     */
    public static boolean isAutoBrightness(Activity activity) {

        // Returns false both when the mode is manual and when the setting cannot be found.
        boolean automicBrightness = false;
        ContentResolver aContentResolver = activity.getContentResolver();
        try {
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * 获取屏幕的亮度
     * 
     * @param activity
     * @return
     */
    public static int getBrightness(Activity activity) {

        // -1 is returned when the setting is missing; setDayBright turns that into no window
        // override.
        int nowBrightnessValue = -1;
        ContentResolver aContentResolver = activity.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 设置亮度
     * 
     * @param brightness
     */
    public static void setBrightness(Activity activity, int brightness) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // A non-positive value clears the override (-1 follows the system). Otherwise the value is
        // divided by 255, so 255 gives 1.0 and 128 about 0.50.
        lp.screenBrightness = brightness <= 0 ? -1 : brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 开启亮度自动调节
     * 
     * @param activity
     */
    public static void startAutoBrightness(Activity activity) {

        // Writing Settings.System needs the WRITE_SETTINGS permission. notifyChange on the
        // brightness URI lets observers of that setting react to the new mode.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        activity.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 停止亮度自动调节
     * 
     * @param activity
     */
    public static void stopAutoBrightness(Activity activity) {

        // Same sequence as startAutoBrightness, but with the manual mode value.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        activity.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 设置亮度模式；0手动调节, 1自动调节
     * 
     * @param activity
     */
    public static void setBrightnessMode(Activity activity, int mode) {

        // Unlike the start and stop helpers, this sends no change notification, and mode is
        // written exactly as given.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    /**
     * 日间模式的亮度
     * 
     * @param activity
     */
    public void setDayBright(Activity activity, int mode) {
        // 调日间亮度：根据当前的亮度调整亮度到日间
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Mode 0 copies the system brightness into the window, for example 128 × 0.003921569 ≈
            // 0.502; a missing or zero reading gives -1. Any other mode drops the override.
            if (mode == 0) {
                int nowBright = SystemBrightManager.getBrightness(activity);
                lp.screenBrightness = 0 < nowBright ? (0.003921569f * nowBright) : -1; // Settings.System.SCREEN_BRIGHTNESS的范围是0-255，lp.screenBrightness的范围是0-1
            } else {
                lp.screenBrightness = -1f;
            }
            activity.getWindow().setAttributes(lp);
        } catch (Throwable e) {
            // Any Throwable, errors included, is printed and swallowed; if setAttributes was not
            // reached, the window keeps its previous brightness.
            e.printStackTrace();
        }
    }

    /**
     * 夜间模式的亮度
     * 
     * @param activity
     */
    public void setNightBright(Activity activity) {
        // 调夜间亮度
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Night brightness is a fixed 8% of full window brightness, whatever the system
            // setting is.
            lp.screenBrightness = 0.08f;
            activity.getWindow().setAttributes(lp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
