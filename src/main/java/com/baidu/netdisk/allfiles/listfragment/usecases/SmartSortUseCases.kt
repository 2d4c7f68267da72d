/*
 * Keeps the smart-sort tags on the list host current by two routes. A lifecycle-bound observer on
 * SmartSortGlobalData rebuilds the tags when frequencies change, and a navigation step rebuilds
 * them when the current directory's path changes. Both derive tags from the current cursor through
 * SmartSortMatcher and buildIdNameMap, then reset focusedPosition to -1.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.allfiles.listfragment.adapter.ListFragmentHost
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.smartsort.model.SmartSortGlobalData
import com.baidu.netdisk.cloudfile.smartsort.model.SmartSortMatcher
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("SmartTagUseCases")
internal class SmartSortUseCases : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    val frequencyObserver = FrequencyObserverUseCase()
    val dirNavigation = DirNavigationUseCase()

    /**
     * 频度观察器启动：订阅 SmartSortGlobalData 的频度变化
     */
    internal class FrequencyObserverUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {

            // The observer is bound to the fragment's lifecycle, and each call registers another
            // FrequencyChangeObserver.
            SmartSortGlobalData.Companion.getInstance().observe(
                viewModel.fragment,
                FrequencyChangeObserver(viewModel)
            )
            return true
        }
    }

    /**
     * 目录导航标签更新：按当前目录路径更新标签
     *
     * 缓存 lastDirPath，相同目录不重复触发。
     */
    internal class DirNavigationUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        /**
         * Holds the path of the last directory whose tags were built. It is cleared whenever the
         * cursor is missing or empty, so the next load of that same path rebuilds the tags.
         */
        var lastDirPath: String? = null
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            // 获取当前目录状态
            val host = viewModel.listState.value as? ListFragmentHost ?: return false
            val cursor = viewModel.listData.value ?: run {
                host.tags = null
                viewModel.focusedPosition.value = -1
                lastDirPath = null
                return false
            }
            if (cursor.count == 0) {
                host.tags = null
                viewModel.focusedPosition.value = -1
                lastDirPath = null
                return false
            }
            // 跳过重复目录
            if (lastDirPath == host.pathText) {
                return true
            }
            lastDirPath = host.pathText
            // 重建标签
            val rateResult = SmartSortMatcher().matchRules(cursor)
            val idNameMap = buildIdNameMap(rateResult)
            "Dir navigated($lastDirPath): $idNameMap".d()
            host.tags = idNameMap
            // 重置聚焦位置
            viewModel.focusedPosition.value = -1
            return true
        }
    }

}
