/*
 * Provides static logging entry points that discard their arguments. The one exception is
 * miaoping, which forwards to Log.d. getStackTrace likewise always returns an empty string, so
 * callers can keep logging calls in place and have nothing printed.
 */
package com.baidu.netdisk.novel.basecomponent.utils;

import android.util.Log;

/**
 * 日志打印工具类
 * 除 miaoping 外，日志输出均已关闭
 */
public class LogUtil {
    public static final boolean OFFLINE = false;
    private static final boolean LOGGABLE = false;
    public static final String DEFAULT_TAG = "NetdiskNovel/bdreader";

    public static String getStackTrace(String msg) {
        return "";
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    /**
     * This is the only method here that writes anything, and it does so at debug level with the
     * caller's own tag rather than DEFAULT_TAG.
     */
    public static void miaoping(String tag, String message){
        Log.d(tag, message);
    }

    public static void w(String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable tr) {
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable tr) {
    }

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void v(String msg) {
    }

    public static void v(String tag, String msg) {
    }
}
