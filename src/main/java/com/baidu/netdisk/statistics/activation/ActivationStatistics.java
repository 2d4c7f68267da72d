package com.baidu.netdisk.statistics.activation;

import android.content.Context;

import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * Activation reports: the app records its activation once for each installed version.
 */
public final class ActivationStatistics {

    private static final String KEY_ACTIVATED_VERSION = "activation_reported_version";
    private static final String EVENT_ACTIVATION = "i_stats_activation";
    private static final String EVENT_DAILY_ACTIVE = "i_stats_daily_active";

    private ActivationStatistics() {
    }

    public static void reportActivation(Context context) {
        String version = AppUtils.getCurrentVersionName(context);
        if (version == null || version.equals(AppConfig4.getInstance().getString(KEY_ACTIVATED_VERSION, null))) {
            return;
        }
        NetdiskStatisticsLog.logEventWithArgs(EVENT_ACTIVATION, version);
        AppConfig4.getInstance().putString(KEY_ACTIVATED_VERSION, version);
        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * Records the activation of a feature (event): every time when everyTime, else once for each
     * installed version.
     */
    public static void reportActivation(String event, boolean everyTime) {
        String key = KEY_ACTIVATED_VERSION + "_" + event;
        String version = AppUtils.getCurrentVersionName(BaseApplication.getAppContext());
        if (!everyTime && version != null && version.equals(AppConfig4.getInstance().getString(key, null))) {
            return;
        }
        NetdiskStatisticsLog.logEventWithArgs(event, version);
        AppConfig4.getInstance().putString(key, version);
        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * Counts the signed-in account (or space) as active: on sign-in and on a switch of space.
     */
    public static void reportDailyActive() {
        NetdiskStatisticsLog.logEventOnly(EVENT_DAILY_ACTIVE);
    }
}
