package com.baidu.util;

import android.content.Context;

/**
 * Stand-in for the client-update SDK's base-framework log switch: keeps whether its logs would go
 * to standard output.
 */
public final class LogUtil {
    private static LogUtil sInstance;
    private boolean mSysoLog;

    public static synchronized LogUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogUtil();
        }
        return sInstance;
    }

    public void setSysoLog(boolean sysoLog) {
        mSysoLog = sysoLog;
    }
}
