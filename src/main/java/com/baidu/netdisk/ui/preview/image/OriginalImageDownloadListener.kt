/*
 * Download callbacks for an original image; only onDownloadCancel has a default, empty body.
 */
package com.baidu.netdisk.ui.preview.image

interface OriginalImageDownloadListener {
    fun onDownloadStarted()
    fun onDownloadSucceeded()
    fun onDownloadFailed()
    fun onDownloadProgress(currentSize: Long,currentProgress: Double)
    fun onDownloadCancel() {}
}
