/*
 * Receives a file-info lookup result for an AudioPlayDocFragment held by a WeakRefResultReceiver
 * and opens the file from it. Result code 1 with a CloudFile whose path is non-empty leads to
 * PreviewApiCaller.openIntentActivity. Any other code, or an empty path, shows the fragment's
 * open-error dialog.
 */
package com.baidu.netdisk.audio.service

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.audio.ui.fragment.AudioPlayDocFragment
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.audio.binaryapi.caller.PreviewApiCaller
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("FileInfoResultReceiver")
class FileInfoResultReceiver(reference: AudioPlayDocFragment, handler: Handler) :
    WeakRefResultReceiver<AudioPlayDocFragment>(reference, handler) {
    override fun onResult(reference: AudioPlayDocFragment, resultCode: Int, resultData: Bundle) {
        if (reference.isDestroying()) {
            return
        }
        reference.dismissLoadingDialog()
        // Code 1 is the only success case; the loading dialog has already been dismissed for both
        // branches.
        if (resultCode == 1) {
            d("文件信息获取，请求成功")
            // A success result with no CloudFile returns silently, without an error dialog.
            val fileInfo = resultData.getParcelable<CloudFile>("com.torsavio.RESULT") ?: return
            if (fileInfo.path.isNullOrEmpty()) {
                reference.showOpenErrorDialog()
                return
            }
            // The check is made on path, while filePath is what gets passed as the single-item
            // list.
            PreviewApiCaller.openIntentActivity(fileInfo, reference.context, false, arrayListOf(fileInfo.filePath), -1)
        } else {
            d("文件信息获取失败，无法打开")
            reference.showOpenErrorDialog()
        }
    }
}
