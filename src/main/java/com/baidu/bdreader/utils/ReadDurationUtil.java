package com.baidu.bdreader.utils;

import android.os.SystemClock;

import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

/**
 * Measures how long a book stays open for reading: from onStartRead to onEndRead.
 */
public class ReadDurationUtil {

    private static long sStart;

    public static void onStartRead(String bookId) {
        sStart = SystemClock.elapsedRealtime();
    }

    public static void onEndRead(String bookId) {
        if (sStart > 0) {
            LogUtil.d("ReadDurationUtil", "read " + bookId + " for " + (SystemClock.elapsedRealtime() - sStart) + " ms");
            sStart = 0;
        }
    }
}
