package com.baidu.netdisk.ubc;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.platform.DeviceInfo;
import com.baidu.netdisk.ubc.log.task.WriteLogManager;

/**
 * The UBC log's switches and the identity written into each entry: the server config turns
 * writing on or off, the signed-in account sets the uid, and the write loop starts once writing is
 * allowed.
 */
public final class UbcHelper {

    private static volatile boolean canWriteUbcLog;

    private static volatile String uid = "";

    private UbcHelper() {
    }

    public static boolean isDebug() {
        return KernelLog.isDebug();
    }

    public static boolean isDebugLogEnabled() {
        return KernelLog.isDebug();
    }

    public static boolean isWriteLogEnabled() {
        return canWriteUbcLog;
    }

    public static void setCanWriteUbcLog(boolean canWrite) {
        canWriteUbcLog = canWrite;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String newUid) {
        uid = newUid == null ? "" : newUid;
    }

    public static String getClientType() {
        return String.valueOf(DeviceInfo.CLIENT_TYPE);
    }

    /**
     * Starts the thread that writes the queued entries.
     */
    public static void startLog() {
        WriteLogManager.INSTANCE.startWriteLog();
    }

    /**
     * Writes out what is queued: starts the write thread, or wakes it when it was paused.
     */
    public static void flushUbcLog() {
        WriteLogManager.INSTANCE.startWriteLog();
        WriteLogManager.INSTANCE.resumeWriteLog();
    }
}
