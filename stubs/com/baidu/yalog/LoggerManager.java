// Stand-in for the yalog log store (a native library): a logger space kept in memory.
package com.baidu.yalog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the yalog logging SDK (a native log store): one Logger a space, kept in this
 * process's memory. getLogger(space) gives the space's logger; query lists the flushed entries of a time
 * range (seconds), for one space or "*", and one tag or "*".
 */
public final class LoggerManager {

    private static final Map<String, Logger> LOGGERS = new LinkedHashMap<>();

    private LoggerManager() {
    }

    public static synchronized Logger getLogger(String space) {
        Logger logger = LOGGERS.get(space);
        if (logger == null) {
            logger = new Logger();
            LOGGERS.put(space, logger);
        }
        return logger;
    }

    public static synchronized List<String> query(long startSeconds, long endSeconds, String space, String tag) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Logger> entry : LOGGERS.entrySet()) {
            if ("*".equals(space) || entry.getKey().equals(space)) {
                entry.getValue().collect(startSeconds, endSeconds, tag, result);
            }
        }
        return result;
    }
}
