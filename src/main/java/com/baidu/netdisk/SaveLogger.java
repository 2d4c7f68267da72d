package com.baidu.netdisk;

import com.baidu.netdisk.ubc.log.UbcLogWriter;

/**
 * Logs the steps of a share or a save (transfer) to the UBC log: the tag names the flow ("share",
 * "save"), the id the UBC log it goes to.
 */
public class SaveLogger {

    private static final UbcLogWriter ubcLogger = new UbcLogWriter();

    public static void log(String tag, String ubcId, String msg) {
        ubcLogger.logInfo(ubcId, tag, ubcId, tag, msg);
    }
}
