package com.baidu.netdisk.statistics;

/**
 * A timed statistics event: when it started and ended, how long it took and a counter value.
 */
public class StatisticsEvent {

    final String mEventId;
    final long mStartTime;
    final long mEndTime;
    final long mDuration;
    final long mCounterValue;

    public StatisticsEvent(String eventId, long startTime, long endTime, long duration, long counterValue) {
        mEventId = eventId;
        mStartTime = startTime;
        mEndTime = endTime;
        mDuration = duration;
        mCounterValue = counterValue;
    }
}
