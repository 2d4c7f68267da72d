/*
 * Handles the scheduled statistics broadcast, calling StatisticsHelper.uploadStatistics only when
 * the action matches. An account value attached in the extras must also equal the one
 * StatisticsMgr currently reports.
 */
package com.baidu.netdisk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.StatisticsHelper;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATA_STATISTICS = "com.baidu.netdisk.action.updata_statistics";

    public static final String ALARM_SERVICE_KEY_EXTRAS_BDUSS = "com.baidu.netdisk.extras_budss";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return ;
        }


        String action = intent.getAction();
        if (null == action) {
            return;
        }

        // for bdStatistics data upload
        String currentBduss = com.baidu.netdisk.component.analytics.StatisticsMgr.INSTANCE.getBduss();
        String extraBduss = null;
        // A failure while reading the extra is logged and treated as no extra. An intent without
        // the extra is processed, while one whose value differs from the current value is dropped.
        try {
            extraBduss = intent.getStringExtra(ALARM_SERVICE_KEY_EXTRAS_BDUSS);
        } catch (Exception e) {
            KernelLog.w(AlarmReceiver.class.getSimpleName(), "onReceive", e);
        }
        if (extraBduss != null && !extraBduss.equals(currentBduss)) {
            return;
        }

        if (ACTION_UPDATA_STATISTICS.equalsIgnoreCase(action)) {
            //定时上传统计数据
            StatisticsHelper.uploadStatistics();
        }
    }
}
