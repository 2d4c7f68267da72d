package com.baidu.bdreader.utils;

import android.os.SystemClock;

import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

/**
 * Measures one stretch of time under a tag and logs it when it ends.
 */
public class TimerUtil {

    private final String mTag;
    private long mStart;

    public TimerUtil(String tag) {
        mTag = tag;
    }

    public void start() {
        mStart = SystemClock.elapsedRealtime();
    }

    public void end() {
        LogUtil.d(mTag, "took " + (SystemClock.elapsedRealtime() - mStart) + " ms");
    }
}
