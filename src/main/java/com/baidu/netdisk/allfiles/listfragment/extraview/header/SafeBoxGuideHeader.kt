/*
 * Header model for the safe-box entry in the file list. It is cacheable and sticky, and it reports
 * SAFE_BOX_GUIDE_TYPE so the factory builds a SafeBoxGuideHeaderView for it.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

class SafeBoxGuideHeader (
    private val fileListViewModel: FileListViewModel<Any>
): ListHeader<Any>(fileListViewModel) {

    fun startSafeBox() {
        // Two click counters are logged before the view model opens the safe box.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("safe_box_click_entrance")
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filelist_hidden_quota_click")
        fileListViewModel?.openSafeBox()
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isSticky(): Boolean {
        return true
    }

    override fun getType(): String {
        return SAFE_BOX_GUIDE_TYPE
    }
}
