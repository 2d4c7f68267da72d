/*
 * Gates Android logging behind one process-wide threshold that setLogLevel stores. Each d, i, w
 * and e overload logs only when the stored level's numeric value is at most the value of that
 * call's own level. Which calls pass therefore depends on the values ISettingConstant assigns to
 * each level.
 */
package com.baidu.vast.utils;

import android.util.Log;

import com.baidu.vast.ISettingConstant;

public class VastLog {

    /**
     * Shared by all callers and starts at LT_ERROR until setLogLevel replaces it.
     */
    private static ISettingConstant.LogLevel LOG_LEVEL = ISettingConstant.LogLevel.LT_ERROR;

    public static void setLogLevel(ISettingConstant.LogLevel level){
        LOG_LEVEL = level;
    }

    public static void d(String tag, String message) {
        // Example: with the threshold set to LT_DEBUG, both sides are equal and the debug message
        // is logged.
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_DEBUG.valueOf())
            Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable exception) {
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_DEBUG.valueOf())
            Log.d(tag, message, exception);
    }

    public static void i(String tag, String message) {
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_INFO.valueOf())
            Log.i(tag, message);
    }

    public static void i(String tag, String message, Throwable exception) {
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_INFO.valueOf())
            Log.i(tag, message, exception);
    }

    public static void w(String tag, String message) {
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_WARNING.valueOf())
            Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable exception) {
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_WARNING.valueOf())
            Log.w(tag, message, exception);
    }

    public static void e(String tag, String message) {
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_ERROR.valueOf())
            Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable exception) {
        if(LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_ERROR.valueOf())
            Log.e(tag, message, exception);
    }
}
