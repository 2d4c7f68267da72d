/*
 * Logs a generic download network-error event, then a second event chosen by connection type. The
 * wifi event is logged when the type equals "wifi" ignoring case, and the 2g3g event is logged
 * otherwise.
 */
package com.baidu.netdisk.transfer.base;

import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;

/**
 *
 * @function : 网络异常监控
 */
public class TransferNetworkMonitor {

    public static void reportNetworkError() {
        NetdiskStatisticsLog.logEvent("filedownload_error_network_error");
        String netWorkType = NetworkState.getNetWorkType(AppContext.Companion.getContext());
        // When no network type is known, only the generic event above is recorded.
        if (netWorkType == null) {
            return;
        }

        if ("wifi".equalsIgnoreCase(netWorkType)) {
            NetdiskStatisticsLog.logEvent("filedownload_error_network_error_wifi");
        } else {
            NetdiskStatisticsLog.logEvent("filedownload_error_network_error_2g3g");
        }
    }
}
