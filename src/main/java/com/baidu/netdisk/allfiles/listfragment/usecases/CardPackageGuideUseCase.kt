/*
 * Decides on each run whether the card package guide header shows above the file list. execute
 * asks shouldShowGuide, which needs a root directory, an enabled file filter and
 * canShowCardPackageGuide. It then adds a CardHeader or removes the header tagged
 * file_list_cardpackage_guide, and always returns true.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.allfiles.listfragment.extraview.header.CardHeader
import com.baidu.netdisk.base.storage.config.StorageConfig
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 卡包引导头
 */
class CardPackageGuideUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if (shouldShowGuide(viewModel)) {
            // A new CardHeader is built on every call where the guide should show, and it is added
            // with the IGNORE conflict strategy.
            viewModel.headerSlot.addLayoutAdaptiveHeader(CardHeader(viewModel), ListHeaderSlot.AddConflictStrategy.IGNORE)
        } else {
            viewModel.headerSlot.removeHeaders("file_list_cardpackage_guide")
        }
        return true
    }

    private fun shouldShowGuide(viewModel: FileListViewModel<Any>): Boolean {
        // A null current directory counts as not root, so the guide stays hidden until a directory
        // is set.
        val isRootDirectory = viewModel.currentListDir.value?.isRootDir() ?: false
        val canShowCardGuide = canShowCardPackageGuide()
        val fileFilter = viewModel.currentListDir.value?.fileFilter?.isFilterEnabled ?: false
        return isRootDirectory && canShowCardGuide && fileFilter
    }



    /**
     * 是否能展示卡包引导
     */
    private fun canShowCardPackageGuide(): Boolean {
        // Once the displayed flag is set, the guide is off whatever the storage config says. A
        // missing key reads as not yet displayed.
        if (AppConfig.sharedPreferences().getBoolean("key_has_displayed_mycard_guide", false)) {
            return false
        }
        // 卡包入口开关
        return StorageConfig.instance().cardPackageEnabled
    }
}
