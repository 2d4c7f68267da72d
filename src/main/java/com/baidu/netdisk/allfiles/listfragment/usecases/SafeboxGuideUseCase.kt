/*
 * Decides on each run whether the safebox guide header shows above the list. shouldShowGuide needs
 * a root directory, an enabled file filter and canShowSafeboxGuide. A SafeBoxGuideHeader is then
 * added with the IGNORE strategy, or the header tagged file_list_safebox_guide is removed. execute
 * always returns true.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.allfiles.listfragment.extraview.header.SafeBoxGuideHeader
import com.baidu.netdisk.base.storage.config.StorageConfig
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class SafeboxGuideUseCase : FileListUseCase<FileListViewModel<Any>>()  {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if(shouldShowGuide(viewModel)) {
            viewModel.headerSlot.addLayoutAdaptiveHeader(SafeBoxGuideHeader(viewModel), ListHeaderSlot.AddConflictStrategy.IGNORE)
        } else {
            viewModel.headerSlot.removeHeaders("file_list_safebox_guide")
        }
        return true
    }

    private fun shouldShowGuide(viewModel: FileListViewModel<Any>): Boolean {
        // A null current directory counts as not root.
        val isRootDirectory = viewModel.currentListDir.value?.isRootDir() ?: false;
        val canShowCardGuide = canShowSafeboxGuide()
        val fileFilter = viewModel.currentListDir.value?.fileFilter?.isFilterEnabled ?: false
        return isRootDirectory && canShowCardGuide && fileFilter
    }

    /**
     * 是否能展示保险箱引导
     */
    private fun canShowSafeboxGuide(): Boolean {
        // 保险箱入口开关
        val isEnable = AppConfig.sharedPreferences().getBoolean("key_folders_setting_show_safebox", false)
        // Both the folder setting, which is off when unset, and the StorageConfig safebox switch
        // must be on. Unlike the card and purchased checks, this one reads no displayed-once
        // preference.
        if(!isEnable) {
            return false
        }
        if(!StorageConfig.instance().isSafeboxEnabled) {
            return false
        }
        return true
    }
}
