/*
 * Closes the view model's list cursor if it is still open, and uses the Boolean result to report
 * whether the cursor ended up closed without error.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.torsavio.kotlin.extension.e

/**
 * 关闭当前目录 cursor 的 UseCase
 */
internal class CursorCloseUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any?>): Boolean {

        val cursor = viewModel.listDataCursor
        if (cursor == null) {
            return true
        }

        // A cursor that is already closed is left alone. An exception from close is logged with
        // e() and returned as false instead of being thrown.
        return runCatching { if (!cursor.isClosed) cursor.close() }
            .fold(
                onSuccess = { true },
                onFailure = { it.e()
                    false
                }
            )
    }
}
