/*
 * Plain holder of six timing counters, each a boxed Long starting at 0.
 */
package com.baidu.searchbox.ad.als;

public class AlsCounters {
    Long startTime = 0L;
    Long endTime = 0L;
    Long showTime = 0L;
    Long firstPaint = 0L;
    Long domReady = 0L;
    Long pageFinish = 0L;
}
