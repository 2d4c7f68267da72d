/*
 * Clears the stored safe-box lock flag by writing false under "safe_box_lock" and committing it
 * through AppConfig4. It takes nothing from the view model or params and always returns true.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 重置保险柜加锁状态
 */
class SafeBoxLockResetUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        AppConfig4.getInstance().putBoolean(
            "safe_box_lock", false
        )
        AppConfig4.getInstance().commit()
        return true
    }

}
