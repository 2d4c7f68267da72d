// Stand-in for the yalog log store (a native library): a logger space kept in memory.
package com.baidu.yalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for a yalog space's logger (see LoggerManager): g() buffers an entry, flush() stores the
 * buffered ones where queries find them.
 */
public final class Logger {

    private final List<String[]> buffered = new ArrayList<>();
    private final List<String[]> stored = new ArrayList<>();

    public synchronized void g(String id, String tag, String message) {
        buffered.add(new String[]{String.valueOf(System.currentTimeMillis() / 1000), id, tag, message});
    }

    public synchronized void flush(boolean sync) {
        stored.addAll(buffered);
        buffered.clear();
    }

    synchronized void collect(long startSeconds, long endSeconds, String tag, List<String> out) {
        for (String[] entry : stored) {
            long time = Long.parseLong(entry[0]);
            if (time >= startSeconds && time <= endSeconds && ("*".equals(tag) || entry[2].equals(tag))) {
                out.add(entry[1] + " " + entry[3]);
            }
        }
    }
}
