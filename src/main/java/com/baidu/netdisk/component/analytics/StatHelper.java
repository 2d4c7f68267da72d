package com.baidu.netdisk.component.analytics;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.baidu.netdisk.statistics.StatisticsManager;
import com.baidu.netdisk.statistics.StatisticsEvent;
import com.baidu.netdisk.statistics.PageStatistics;
import com.baidu.netdisk.statistics.StatisticsReporter;

/**
 * 用于统计功能
 */
public class StatHelper {

    /**
     * @param eventId 事件
     * @param argsArray 事件键值对
     */
    public static void logEvent(final String eventId, final String... argsArray) {
      // Key-value pairs are passed through as given, so argsArray is expected to hold keys and
      // values in turn.
      StatisticsReporter.recordEvent(eventId, argsArray);
    }

    /**
     * @param eventId 事件
     * @param increase 计数方向
     * @param argsArray 相关参数
     */
    public static void updateEventCount(final String eventId, final boolean increase,
            final String... argsArray) {
        // increase selects the count direction; true counts up, false counts down.
        StatisticsReporter.updateCount(eventId, increase, argsArray);
    }

    /**
     * 计时型事件统计
     * 
     * @param eventId 事件ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param duration 持续时间
     * @param counterValue 计数器值
     */
    public static void logTiming(final String eventId, final long startTime, final long endTime,
            final long duration, final long counterValue) {

        // All four time values are taken as given; duration is not computed from startTime and
        // endTime here.
        StatisticsEvent event =
                new StatisticsEvent(eventId, startTime, endTime, duration, counterValue);
        StatisticsManager.addEvent(event);
        // Flushes right after adding, so every timing event triggers a send of queued events.
        StatisticsManager.flushEvents();
    }

    /**
     * @param eventId 事件 ID
     */
    public static void logSimpleEvent(final String eventId) {
        PageStatistics.logEvent(eventId);
    }

    /**
     * 页面开始统计
     */
    public static void startPage(Context context, String pageName) {
        // Each startPage should be paired with an endPage using the same pageName.
        StatService.onPageStart(context, pageName);
    }

    /**
     * 页面结束统计
     */

    public static void endPage(Context context, String pageName) {
        StatService.onPageEnd(context, pageName);
    }
}
