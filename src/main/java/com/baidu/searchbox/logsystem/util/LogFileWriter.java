/*
 * Declares a log file name, a SimpleDateFormat timestamp pattern and a class-synchronized static
 * write method that takes one string.
 */
package com.baidu.searchbox.logsystem.util;

public class LogFileWriter {
    private static final String LOG_FILE_NAME = "loki.log";

    /**
     * @see {@link java.text.SimpleDateFormat SimpleDateFormat}
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss:SS";

    synchronized public static final void write(String log) {
    }
}
