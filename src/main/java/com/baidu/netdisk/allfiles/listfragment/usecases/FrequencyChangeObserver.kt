/*
 * Rebuilds the list host's smart-sort tags whenever the observed frequency data changes. It reads
 * the host from listState and the cursor from listData, runs SmartSortMatcher over the cursor and
 * flattens the result with buildIdNameMap. Every path that reaches the cursor check ends by
 * resetting focusedPosition to -1.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import androidx.lifecycle.Observer
import com.baidu.netdisk.allfiles.listfragment.adapter.ListFragmentHost
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.smartsort.model.RecentFrequencies
import com.baidu.netdisk.cloudfile.smartsort.model.SmartSortMatcher
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.torsavio.kotlin.extension.d

/**
 * 频度变化观察者——频度数据更新后重建标签。
 */
internal class FrequencyChangeObserver(
    private val viewModel: FileListViewModel<CloudFile>,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // The cast throws ClassCastException if any value other than RecentFrequencies is emitted.
        updateFrequencies(value as RecentFrequencies)
    }

    fun updateFrequencies(recentFrequencies: RecentFrequencies) {
        // If the state is not a ListFragmentHost, nothing is changed, not even the focus.
        val host = viewModel.listState.value as? ListFragmentHost ?: run {
            return
        }
        val cursor = viewModel.listData.value ?: run {
            host.tags = null
            viewModel.focusedPosition.value = -1
            return
        }
        if (cursor.count == 0) {
            host.tags = null
            viewModel.focusedPosition.value = -1
            return
        }

        val rateResult = SmartSortMatcher().matchRules(cursor)
        val idNameMap = buildIdNameMap(rateResult)
        "Frequency changed: $idNameMap".d()
        host.tags = idNameMap
        // 重置聚焦位置
        viewModel.focusedPosition.value = -1
    }
}
