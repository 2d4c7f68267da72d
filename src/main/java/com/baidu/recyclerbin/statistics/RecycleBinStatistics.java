package com.baidu.recyclerbin.statistics;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * The recycle bin screen's counts: its showing and the taps on it, by type ("clk") and name.
 */
public final class RecycleBinStatistics {

    private static final String PREFIX = "recycle_bin_";

    private RecycleBinStatistics() {
    }

    /** The screen shows its list. */
    public static void init() {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(PREFIX + "show");
    }

    public static void logEvent(String type, String value) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(PREFIX + value, type);
    }
}
