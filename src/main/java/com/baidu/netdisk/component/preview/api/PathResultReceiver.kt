/*
 * Handles the reply to storing a path's metadata in the database, then opens a preview of the
 * CloudFile already found for that path and reports the outcome to the optional callback.
 */
package com.baidu.netdisk.component.preview.api

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse
import com.baidu.netdisk.component.preview.PreviewFileOpener

class PathResultReceiver(private val callback: ((Boolean) -> Unit)?, private val file: CloudFile, private val activity: Activity, handler: Handler) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        val response = resultData?.getParcelable<GetMetaResponse>("com.torsavio.RESULT")
        // Only a non-null response with non-empty info counts as success; resultCode is not
        // consulted.
        if (response?.info?.isNotEmpty() != true) {
            callback?.invoke(false)
            return
        }
        PreviewFileOpener.openPreviewFile(file, activity, false, arrayListOf(file.getFilePath()), -1, false)
        callback?.invoke(true)
    }
}
