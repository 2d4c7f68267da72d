/*
 * Holds process-wide feed values: a debug flag, a Handler bound to the main looper for posting
 * work to the UI thread, and the application context, read from AppRuntime once when the class is
 * loaded.
 */
package com.baidu.searchbox.novel.feed.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.common.runtime.AppRuntime;

public class FeedGlobals {
    /**
     * When true, the enum converters in NovelFileDownloader throw on an unmapped value instead of
     * falling back to a default.
     */
    public static boolean GLOBAL_DEBUG;
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Context sAppContext = AppRuntime.getAppContext();

    public static Context getAppContext() {
        return sAppContext;
    }

    public static Handler getHandler() {
        return mHandler;
    }
}
