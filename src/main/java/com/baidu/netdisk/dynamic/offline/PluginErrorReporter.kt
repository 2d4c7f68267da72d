/*
 * Records hybrid plugin outcome events in statistics, with numeric codes for success and for
 * download, unzip or unknown failures.
 */
package com.baidu.netdisk.dynamic.offline

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

class PluginErrorReporter {

    companion object {
        const val SUCCESS = 0

        // 下载失败
        const val ERROR_DOWNLOAD = 1
        // 解压失败
        const val ERROR_UNZIP = 2
        // 未知错误
        const val ERROR_UNKNOWN = 3


        fun reportError(pkgid: String, version: Int, errorCode: Int, detail: String? = null) {
            // A null or empty detail is left out of the event fields rather than being sent as an
            // extra value.
            if (detail.isNullOrEmpty()) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("hybrid_error",
                    "package", pkgid, version.toString(), errorCode.toString())
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("hybrid_error",
                    "package", pkgid, version.toString(), errorCode.toString(), detail)
            }
        }
    }
}
