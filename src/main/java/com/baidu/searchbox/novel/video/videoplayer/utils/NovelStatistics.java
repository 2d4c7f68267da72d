/*
 * Time unit conversion constants in seconds and milliseconds. Both hour fields equal 3600.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

public class NovelStatistics {
    public static int SECONDS_PER_HOUR = 60 * 60;
    public static int SECONDS_PER_MINUTE = 60;
    public static int MILLIS_PER_SECOND = 1000;
    public static int HOUR_IN_SECONDS = 3600;
}
