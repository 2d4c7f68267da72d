/*
 * Delivers one enhancement result to a callback when posted to the main thread. Without a result
 * path it passes the raw bytes, which may be null. With a path it reports only whether that file
 * exists.
 */
package com.baidu.netdisk.ocr.imagepredictor

import com.baidu.netdisk.component.ocrcamera.external.IImageEnhanceResult
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import java.io.File

internal class EnhanceResultRunnable(
    private val resultPath: String?,
    private val callback: IImageEnhanceResult,
    val bytes: ByteArray?
) : Runnable {

    override fun run() {
        try {
            val filePath = resultPath
            if (filePath.isNullOrEmpty()) {
                callback.onResult(bytes)
            } else {
                val targetFile = File(filePath)
                "目标文件是否存在${targetFile.exists()}".d()
                callback.onFileResult(targetFile.exists())
            }
        } catch (error: Throwable) {
            // Callback errors are logged and not rethrown onto the main looper.
            error.e()
        }
    }
}
