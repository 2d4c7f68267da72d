/*
 * Runs an IImageCropResult callback with a cropped-image path, which may be null, once the
 * runnable is executed.
 */
package com.baidu.netdisk.ocr.imagepredictor

import com.baidu.netdisk.component.ocrcamera.external.IImageCropResult

internal class CropResultRunnable(private val callback: IImageCropResult,
                                  private val path: String?) : Runnable {
    override fun run() {
        callback.onResult(path)
    }
}
