package com.baidu.searchbox.discovery.novel;

import android.util.Log;

/**
 * The novel store's log, under one tag unless a call names its own.
 */
public class NovelLog {

    private static final String TAG = "NetdiskNovel";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
