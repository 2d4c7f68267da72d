package com.baidu.netdisk.filelist

import android.os.Bundle
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.controller.FileListController
import com.baidu.netdisk.filelist.domain.UseCaseRouter
import com.baidu.netdisk.filelist.extraview.FloatingBarManager
import com.baidu.netdisk.filelist.extraview.ListHeaderManager
import com.baidu.netdisk.filelist.misc.FileListFragmentConfig
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.view.FileListFragment
import com.baidu.netdisk.filelist.view.itemcard.ItemCardManager
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment

/**
 * Puts a cloud-file list together from its parts: the use cases, the item cards, the selection
 * bar, headers, floating bars, statistics and the controller; createFragment builds the list
 * fragment from them.
 */
abstract class FileListConfigurator {
    abstract fun getController(): FileListController

    abstract fun createStatisticInventory(): IStatisticInventory<CloudFile>

    abstract fun createStatisticsConfig(): FileListFragmentConfig

    abstract fun createUseCaseRouter(): UseCaseRouter

    abstract fun getFragmentClass(): Class<out FileListFragment<CloudFile, FileListNavigation>>

    abstract fun createItemCardManager(): ItemCardManager<CloudFile>

    abstract fun createListHeaderManager(): ListHeaderManager

    abstract fun createFloatingBarManager(): FloatingBarManager

    abstract fun createSelectionView(): ISelectionFunctionView<CloudFile>

    /**
     * The list fragment, with the given arguments as its own.
     */
    fun createFragment(arguments: Bundle?): BaseFragment {
        @Suppress("UNCHECKED_CAST")
        val fragmentClass = getFragmentClass() as Class<FileListFragment<CloudFile, FileListNavigation>>
        return FileListFragment.Builder(
            createStatisticsConfig(), createUseCaseRouter(), createItemCardManager(),
            createSelectionView(), createListHeaderManager(), createFloatingBarManager(),
            createStatisticInventory(), arguments, getController() as FileListNavigation
        ).createFragment(fragmentClass)
    }
}
