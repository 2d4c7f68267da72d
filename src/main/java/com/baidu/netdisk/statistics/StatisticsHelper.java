package com.baidu.netdisk.statistics;

import android.content.Context;

import com.baidu.netdisk.stats.StatsManager;

/**
 * The statistics chores of the upload alarm and of signing out: send the pending records, or drop
 * them.
 */
public final class StatisticsHelper {

    private StatisticsHelper() {
    }

    public static void uploadStatistics() {
        StatsManager.getInstance().upload();
    }

    public static void clearStatistics(Context context) {
        StatsManager.getInstance().clear();
    }
}
