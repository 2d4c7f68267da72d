package com.baidu.netdisk.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds timed events until they are flushed; each is then sent as its event with its duration,
 * counted by its counter value.
 */
public class StatisticsManager {
    private static final List<StatisticsEvent> EVENTS = new ArrayList<>();

    public static synchronized void addEvent(StatisticsEvent event) {
        EVENTS.add(event);
    }

    public static synchronized void flushEvents() {
        for (StatisticsEvent event : EVENTS) {
            StatisticsReporter.recordEventWithCount((int) event.counterValue, event.eventId,
                    String.valueOf(event.duration));
        }
        EVENTS.clear();
    }
}
