/*
 * Closes the list cursor held by the view model, if there is one and it is still open, and reports
 * whether closing worked.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

class CloseCursorUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        viewModel.listDataCursor.value?.let { cursor ->
            val either: Either<Throwable, Unit> = try {
                if (cursor.isClosed.not()) {
                    cursor.close()
                }
                success(Unit)
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }
            return when (either) {
                is Either.Left -> {
                    false
                }
                is Either.Right -> {
                    true
                }
            }
        }
        // With no cursor there is nothing to close, so the result is true.
        return true
    }
}
