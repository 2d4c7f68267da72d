/*
 * Decides on each run whether the purchased content guide header shows. The guide needs a root
 * directory, an enabled file filter and canShowPurchasedGuide. When all hold, a
 * PurchasedGuideHeader is added with the IGNORE strategy; otherwise the header tagged
 * file_list_purchased_guide is removed. execute always returns true.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.allfiles.listfragment.extraview.header.PurchasedGuideHeader
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 已购内容引导
 */
class PurchasedGuideUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if (shouldShowGuide(viewModel)) {
            viewModel.headerSlot.addLayoutAdaptiveHeader(PurchasedGuideHeader(viewModel), ListHeaderSlot.AddConflictStrategy.IGNORE)
        } else {
            viewModel.headerSlot.removeHeaders("file_list_purchased_guide")
        }
        return true
    }

    private fun shouldShowGuide(viewModel: FileListViewModel<Any>): Boolean {
        val isRootDirectory = viewModel.currentListDir.value?.isRootDir() ?: false
        val canShowCardGuide = canShowPurchasedGuide()
        // A null directory or a null filter gives false, which hides the guide.
        val fileFilter = viewModel.currentListDir.value?.fileFilter?.isFilterEnabled ?: false
        return isRootDirectory && canShowCardGuide && fileFilter
    }

    /**
     * 是否能展示已购引导
     */
    private fun canShowPurchasedGuide(): Boolean {
        // After the guide has been displayed once, it stays off. Until then the user's folder
        // setting decides, and it counts as shown when it was never saved.
        if (AppConfig.sharedPreferences().getBoolean("key_has_displayed_purchased_guide", false)) {
            return false
        }
        // 已购入口开关
        return AppConfig.sharedPreferences().getBoolean("key_folders_setting_show_purchased", true)
    }
}
