package com.baidu.netdisk.stats;

/**
 * The kinds of records StatsManager keeps: JSON values of app events, and video playback records.
 */
public enum StatisticsType {
    JSON,
    VIDEO
}
