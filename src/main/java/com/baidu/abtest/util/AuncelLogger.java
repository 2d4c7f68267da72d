/*
 * Debug-only wrapper over android.util.Log at the verbose, debug, info, warn and error levels,
 * each with and without a Throwable. Every call writes under the single tag "auncel" and folds the
 * caller's tag into the message, prefixed by the current thread's name, so one logcat filter
 * catches all output and lines from different threads can be told apart. When AppConfig.isDebug()
 * returns false, each method returns without building the message or logging.
 */
package com.baidu.abtest.util;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;

public class AuncelLogger {
    private static final String TAG = "auncel";

    private AuncelLogger() {
        // do nothing here
    }
    public static void v(String tag, String msg) {
        if (AppConfig.isDebug()) {
            // For thread "main", tag "Cfg" and msg "loaded", the logged text is "main : Tag: Cfg,
            // loaded".
            Log.v(TAG, getThreadName() + " : Tag: " + tag + ", " + msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (AppConfig.isDebug()) {
            Log.v(TAG, getThreadName() + " : Tag: " + tag + ", " + msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (AppConfig.isDebug()) {
            Log.d(TAG, getThreadName() + " : Tag: " + tag + ", " + msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (AppConfig.isDebug()) {
            Log.d(TAG, getThreadName() + " : Tag: " + tag + ", " + msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (AppConfig.isDebug()) {
            Log.i(TAG, getThreadName() + " : Tag: " + tag + ", " + msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (AppConfig.isDebug()) {
            Log.i(TAG, getThreadName() + " : Tag: " + tag + ", " + msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (AppConfig.isDebug()) {
            Log.w(TAG, getThreadName() + " : Tag: " + tag + ", " + msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (AppConfig.isDebug()) {
            Log.w(TAG, getThreadName() + " : Tag: " + tag + ", " + msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (AppConfig.isDebug()) {
            Log.e(TAG, getThreadName() + " : Tag: " + tag + ", " + msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (AppConfig.isDebug()) {
            Log.e(TAG, getThreadName() + " : Tag: " + tag + ", " + msg, tr);
        }

    }

    /**
     * Name of the thread calling the log method, read fresh at each call.
     */
    private static String getThreadName() {
        return Thread.currentThread().getName();
    }
}
