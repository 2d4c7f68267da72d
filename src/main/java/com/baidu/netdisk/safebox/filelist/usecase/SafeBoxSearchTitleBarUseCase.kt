/*
 * Shows a search header in the safe box list only when the server space-info config has switchOn
 * equal to 1. In any other case it changes nothing and still returns true.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.safebox.filelist.SafeBoxSearchHeader
import com.baidu.netdisk.ui.secondpwd.safebox.SafeBoxSpaceInfoConfig

/**
 * 展示导航条
 */
class SafeBoxSearchTitleBarUseCase : FileListUseCase<FileListViewModel<Any>>() {

    /**
     * The config is read once, when the use case is constructed. A later config change is not seen
     * by this instance.
     */
    private val spaceInfoConfig =
        SafeBoxSpaceInfoConfig(
            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG)
        )

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if (spaceInfoConfig.switchOn != 1) return true
        // Headers under the key "safeBoxSearchTitleBar" are removed before the new header is
        // added.
        viewModel.headerSlot.removeHeaders("safeBoxSearchTitleBar")
        viewModel.headerSlot.addFullWidthHeader(
            SafeBoxSearchHeader(viewModel),
            ListHeaderSlot.AddConflictStrategy.IGNORE
        )
        return true
    }
}
