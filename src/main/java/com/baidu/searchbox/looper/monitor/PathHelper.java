/*
 * Lazily creates one shared NovelStatistics; the synchronized getInstance keeps concurrent first
 * calls from creating two.
 */
package com.baidu.searchbox.looper.monitor;

public class PathHelper {
    private static volatile NovelStatistics sTaskInstance = null;

    private PathHelper() {

    }

    synchronized public static NovelStatistics getInstance() {
        if (sTaskInstance == null) {
            sTaskInstance = new NovelStatistics();
        }
        return sTaskInstance;
    }
}
