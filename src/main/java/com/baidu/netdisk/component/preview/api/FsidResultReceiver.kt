/*
 * Handles the reply to a lookup of file metadata by fsid. On success it opens a preview of the
 * first file found and tells the optional callback true; otherwise it tells it false.
 */
package com.baidu.netdisk.component.preview.api

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.preview.PreviewFileOpener

/**
 * fsid文件信息查询回调
 */
class FsidResultReceiver(private val callback: ((Boolean) -> Unit)?, private val activity: Activity, handler: Handler) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        // Success needs resultCode 1, a non-null Bundle and a non-empty list; a missing or empty
        // list gives null through firstOrNull.
        val fileMeta = if (resultCode == 1 && resultData != null) {
            val cloudFiles = resultData.getParcelableArrayList<CloudFile>("com.torsavio.RESULT")
            cloudFiles?.firstOrNull()
        } else {
            null
        }

        if (fileMeta == null) {
            callback?.invoke(false)
            return
        }
        PreviewFileOpener.openPreviewFile(fileMeta, activity, false, arrayListOf(fileMeta.getFilePath()), -1, false)
        callback?.invoke(true)
    }
}
