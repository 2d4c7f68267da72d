/*
 * Contract for one photo-mode control. When a tab is selected, OCRTabAdapter calls showContainer
 * or hideContainer on each TabItem's control; the other methods receive preview frames, activity
 * results, destruction and saved photos.
 */
package com.baidu.netdisk.doc_scan.ocr

import android.app.Activity
import android.content.Intent
import com.otaliastudios.cameraview.frame.Frame
import java.io.File

interface IOCRTakePhotoControl {
    // 绑定view
    fun bindViews(ocrTakePhotoActivity: Activity)

    // 展示容器
    fun showContainer()

    // 隐藏容器
    fun hideContainer()

    // 监听预览帧
    fun onPreviewFrame(frame: Frame)

    // 监听返回
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDestroy()

    // 照片保存
    fun onPhotoSaved(photoFile: File)
}
