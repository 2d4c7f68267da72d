/*
 * Millisecond lengths of one minute and one day.
 */
package com.baidu.netdisk.media.common;

public class TimeConstants {

    /**
     * 获取一分钟毫秒数
     *
     * @return 一分钟毫秒数
     */
    public static long getOneMinuteMillis() {
        return 60 * 1000;
    }

    /**
     * 获取一天时间
     *
     * @return 一天时间
     */
    public static long getOneDayMillis() {
        // 24 × 60,000 × 60 = 86,400,000 ms, computed as a long.
        return 24 * getOneMinuteMillis() * 60;
    }
}
