package com.baidu.netdisk.statistics;

/**
 * The statistics events that NetdiskStatisticsLog passes on: each is sent as an action (the event
 * name, with its values appended) and a count, the way the multi-field statistics are.
 */
public class PageStatistics {

    public static void logEvent(String s) {
        StatisticsReporter.recordEvent(s);
    }

    static void logEventWithCount(String s, int i) {
        StatisticsReporter.recordEventWithCount(i, s);
    }

    static void logEventSimple(String s) {
        StatisticsReporter.recordEvent(s);
    }

    static void logEventWithArgs(String s, String... argu) {
        StatisticsReporter.recordEvent(s, argu);
    }

    static void logEventPair(String s, String aValue) {
        StatisticsReporter.recordEvent(s, aValue);
    }

    static void logEventOnly(String s) {
        StatisticsReporter.recordEvent(s);
    }

    static void logEventWithList(String s, String... argu) {
        StatisticsReporter.recordEvent(s, argu);
    }

    static void logEventCountAlt(String s, int i) {
        StatisticsReporter.recordEventWithCount(i, s);
    }

    static void logEventWithValueAndCount(String s, String aValue, int count) {
        StatisticsReporter.recordEventWithCount(count, s, aValue);
    }
}
