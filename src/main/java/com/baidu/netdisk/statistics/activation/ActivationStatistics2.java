package com.baidu.netdisk.statistics.activation;

import android.content.Context;

import com.baidu.netdisk.statistics.NetdiskStatisticsLog;

/**
 * Activation-related events with their values (install kind, sign-in results ...).
 */
public final class ActivationStatistics2 {

    private ActivationStatistics2() {
    }

    public static void report(Context context, String event, String... values) {
        NetdiskStatisticsLog.logEventWithArgs(event, values);
    }
}
