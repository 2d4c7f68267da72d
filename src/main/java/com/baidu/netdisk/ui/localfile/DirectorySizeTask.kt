/*
 * Sums the byte lengths of every entry reached by walking a file tree and passes the total to a
 * callback. If the walk or the callback throws, the error is logged and the callback is called
 * again with 0.
 */
package com.baidu.netdisk.ui.localfile

import com.baidu.netdisk.statistics.BackgroundTask
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either
import java.io.File

class DirectorySizeTask(private val file: File, private val result: (Long) -> Unit, name: String) : BackgroundTask(name) {

    override fun performExecute() {
        val either: Either<Throwable, Unit> = try {
            // File.walk visits the root directory itself as well as its descendants, so the
            // lengths of directory entries are included in the sum.
            result(file.walk().map {
                it.length().apply {
                    it.path
                }
            }.sum())
            success(Unit)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
        // 统计失败时回传0
        if (either is Either.Left) {
            result(0L)
        }
    }
}
