/*
 * Static entry point for UBC logging. Each log method passes its arguments unchanged to one
 * UbcLogWriter held in a static field, created by whichever method runs first, so no setup call is
 * needed. reportInterval separately applies a named UbcLogConfig to the global write switch and
 * the log manager's limits.
 */
package com.baidu.netdisk.component.analytics;

import com.baidu.netdisk.ubc.UbcLogConfig;
import com.baidu.netdisk.ubc.UbcHelper;
import com.baidu.netdisk.ubc.log.UbcLogManager;
import com.baidu.netdisk.ubc.log.UbcLogWriter;

public class UbcLogger {

    /**
     * Shared by every log method. It is null until the first log call and is only assigned while
     * still null.
     */
    private static UbcLogWriter logger;

    /** The name the parsers log a failed call's request and reply by: a general log entry. */
    public static void i(String category, String source, String act, String flow, String data) {
        // Adds nothing of its own: the entry goes through logGeneral, including its lazy writer
        // creation.
        logGeneral(category, source, act, flow, data);
    }

    /**
     * Each method below repeats this null check before delegating, so any of them can safely be
     * the first call.
     */
    public static void logStart(String category, String source, String act, String flow, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logStart(category, source, act, flow, data);
    }

    public static void logBegin(String category, String source, String act, String flow, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logBegin(category, source, act, flow, data);
    }

    public static void logClick(String category, String source, String act, String flow, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logClick(category, source, act, flow, data);
    }

    public static void logImpression(String category, String source, String act, String flow, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logImpression(category, source, act, flow, data);
    }

    public static void logDisplay(String category, String source, String act, String flow, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logDisplay(category, source, act, flow, data);
    }
    public static void logError(String category, String source, String act, String flow, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logError(category, source, act, flow, data);
    }

    public static void logFinish(String category, String source, String act, String flow, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logFinish(category, source, act, flow, data);
    }

    public static void logGeneral(final String category, final String source, final String act, final String flow, final String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logGeneral(category, source, act, flow, data);
    }

    /**
     * The count sits third, between source and act, and type comes before data. Both reach
     * writeWithCount in that same order.
     */
    public static void logWithCount(String category, String source, int count, String act, String flow, String type, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.writeWithCount(category, source, count, act, flow, type, data);
    }

    /**
     * Takes only category, source and data; no act or flow values are passed.
     */
    public static void logTagged(String category, String source, String data) {
        if (logger == null) {
            logger = new UbcLogWriter();
        }
        logger.logTagged(category, source, data);
    }

    /**
     * 根据配置更新ubc日志开关和限制，允许写日志时执行上报
     * 
     * @param reportName 日志配置
     */
    public static void reportInterval(String reportName) {
        // A new config is built from the name on every call; nothing is kept between calls.
        UbcLogConfig logConfig = new UbcLogConfig(reportName);
        UbcHelper.setCanWriteUbcLog(logConfig.getCanWriteUbcLog());
        // Limits are passed as milliseconds, number and interval, in that order.
        UbcLogManager.instance.setLimits(logConfig.getLimitMilliSeconds(),
                logConfig.getLimitNumber(), logConfig.getTimeInterval());
        // The flush comes last, after the switch and limits are set, and is skipped when the
        // config turns writing off.
        if (logConfig.getCanWriteUbcLog()) {
            UbcHelper.flushUbcLog();
        }
    }
}
