package com.baidu.netdisk.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues timed events and sends them, each as its event id with its duration, on flush.
 */
public class StatisticsManager {

    private static final List<StatisticsEvent> sPending = new ArrayList<>();

    public static synchronized void addEvent(StatisticsEvent event) {
        sPending.add(event);
    }

    public static synchronized void flushEvents() {
        for (StatisticsEvent event : sPending) {
            StatisticsReporter.recordValue(event.mEventId, (int) event.mDuration);
        }
        sPending.clear();
    }
}
