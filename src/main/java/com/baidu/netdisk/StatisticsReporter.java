/*
 * Forwards cloud-file-base log calls to one shared UbcLogWriter. Level methods stamp UBC_ID before
 * and after the class name, and logDetailed and logRecord forward their arguments. report writes
 * through the writer's info method with a caller-chosen id instead of UBC_ID.
 */
package com.baidu.netdisk;

import com.baidu.netdisk.ubc.log.ActiveUploadRequest;
import com.baidu.netdisk.ubc.log.UbcLogWriter;

/**
 * 云文件基础服务相关的ubc日志打印
 */
public class StatisticsReporter {
    public static final String moduleName = "BaiduNetDiskModules_CloudFile_Base";
    public static final String UBC_ID = "104001";

    /**
     * Shared by every static method, report included, and built once when the class loads.
     */
    private static UbcLogWriter ubcLogger = new UbcLogWriter();

    public static void logDebug(String className, String msg, String extras) {
        // The caller's className sits between two copies of UBC_ID; the other level methods do the
        // same.
        ubcLogger.logDebug(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logInfo(String className, String msg, String extras) {
        ubcLogger.logInfo(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logWarn(String className, String msg, String extras) {
        ubcLogger.logWarn(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logError(String className, String msg, String extras) {
        ubcLogger.logError(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logTrace(String className, String msg, String extras) {
        ubcLogger.logTrace(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logEvent(String className, String msg, String extras) {
        ubcLogger.logEvent(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logStat(String className, String msg, String extras) {
        ubcLogger.logStat(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logMetric(String className, String msg, String extras) {
        ubcLogger.logMetric(UBC_ID, className, UBC_ID, msg, extras);
    }

    public static void logDetailed(String subModuleName, String clazz, int type, String msg,
            String reportImmediately,
            String attachment, String extras) {
        // Arguments are forwarded unchanged, and UBC_ID is not added.
        ubcLogger.logDetailed(subModuleName, clazz, type, msg,
                reportImmediately,
                attachment, extras);
    }

    public static void logSimple(String logPriority, String extras) {
        // Sends UBC_ID, priority and extras only.
        ubcLogger.logSimple(UBC_ID, logPriority, extras);
    }

    /**
     * An info entry in the given space, under the given id as id, module and task.
     */
    public static void report(String space, String logId, String msg) {
        // Calls info, not logInfo, and UBC_ID does not appear. For example, report("s", "L1", m)
        // sends ("L1", "s", "L1", "L1", m).
        ubcLogger.info(logId, space, logId, logId, msg);
    }

    public static void logRecord(ActiveUploadRequest request) {
        ubcLogger.logRecord(request);
    }
}
