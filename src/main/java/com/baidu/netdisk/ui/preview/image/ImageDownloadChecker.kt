/*
 * Reports whether a preview item's cloud file has a download task that the download provider marks
 * as running.
 */
@file:JvmName("ImageDownloadChecker")

package com.baidu.netdisk.ui.preview.image

import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.preview.image.component.caller.DownloadCaller

/**
 * 检测当前图片是否正在下载
 */
fun PreviewBean.isDownloading(): Boolean {
    // A bean with no cloud file is never reported as downloading.
    val cloudFile = this.file ?: return false
    val downloadStatus = DownloadCaller.getDownloadTaskStateByServerPath(cloudFile.filePath)
    if (downloadStatus == -100) {
        return false
    }
    // 状态为100或104时视为下载中
    return downloadStatus == 100 || downloadStatus == 104
}
