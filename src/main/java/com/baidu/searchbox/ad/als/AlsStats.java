/*
 * Plain holder of nine boxed Long counters and durations, all starting at 0, and a source string
 * starting empty.
 */
package com.baidu.searchbox.ad.als;

public class AlsStats {
    Long pvCount = 0L;
    Long clickCount = 0L;
    Long showTime = 0L;
    Long loadTime = 0L;
    Long stayTime = 0L;
    Long scrollCount = 0L;
    Long jumpCount = 0L;
    Long errorCount = 0L;
    Long totalCount = 0L;
    String source = "";
}
