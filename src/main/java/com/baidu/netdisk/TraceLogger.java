package com.baidu.netdisk;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * Traces a feature's steps into the log under its log space.
 */
public final class TraceLogger {

    private TraceLogger() {
    }

    public static void record(String space, String tag, String message) {
        KernelLog.d(space, tag + " " + message);
    }
}
