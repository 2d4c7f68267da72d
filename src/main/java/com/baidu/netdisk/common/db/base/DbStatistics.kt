/*
 * Holds a statistics provider and shared event constants; getStatistics and getInstance both
 * invoke the provider on each call.
 */
package com.baidu.netdisk.common.db.base

const val STATISTICS_MODULE_ID = "2627"
const val SEARCH_FTS_INIT_EVENT = "SEARCH_FTS_INIT"
const val SEARCH_CLOUD_FTS_COST_EVENT = "SEARCH_CLOUD_FTS_COST"

object DbStatistics {
    private var statisticsProvider: (() -> CommonDBStatistics)? = null

    @JvmStatic
    fun setStatisticsProvider(statistics: () -> CommonDBStatistics) {
        statisticsProvider = statistics
    }

    /**
     * Throws UnsupportedOperationException until setStatisticsProvider has stored a provider.
     */
    @JvmStatic
    fun getStatistics() = statisticsProvider?.invoke()
            ?: throw UnsupportedOperationException("call initCommonDBStatistics first!")

    @JvmStatic
    fun getInstance() = getStatistics()
}
