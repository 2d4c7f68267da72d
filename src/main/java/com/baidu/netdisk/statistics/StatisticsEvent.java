package com.baidu.netdisk.statistics;

/**
 * A timed event: when it started and ended, how long it took and the counter it carries.
 */
public class StatisticsEvent {
    final String eventId;
    final long startTime;
    final long endTime;
    final long duration;
    final long counterValue;

    public StatisticsEvent(String eventId, long startTime, long endTime, long duration, long counterValue) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.counterValue = counterValue;
    }
}
