package com.baidu.netdisk.component.core.communication.util;

/**  一般是用来打印一些log的日志接口 **/
public class Log2 {
    /**
     * 打印logcat
     * 
     * @param tag
     * @param msg
     **/
    public static void d(String tag, String msg) {
        // DEBUG is a compile-time false, so every Log2 call returns here and nothing reaches
        // logcat.
        if (!DebugConfig.DEBUG) {
            return;
        }

        android.util.Log.d(tag, msg);

    }

    /**
     * 打印logcat
     * 
     * @param tag
     * @param msg
     **/
    public static void e(String tag, String msg) {
        if (!DebugConfig.DEBUG) {
            return;
        }

        android.util.Log.e(tag, msg);
    }

    /**
     * 打印logcat
     *
     * @param tag
     * @param msg
     **/
    public static void i(String tag, String msg) {
        if (!DebugConfig.DEBUG) {
            return;
        }

        android.util.Log.i(tag, msg);
    }
}
