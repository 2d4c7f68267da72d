/*
 * Records one exposure event for the safe box expansion page each time the use case runs, then
 * reports success by returning true.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

/**
 * 保险箱扩容页-曝光统计
 */
class HiddenQuotaPageStatsUseCase : FileListUseCase<Any>() {

    override fun execute(
        viewModel: Any,
        params: Map<String, Any>
    ): Boolean {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .recordEvent("hidden_quota_page_show")

        return true
    }
}
