/*
 * Handles the result of an export-to-text request for an AudioPlayDocFragment held through the
 * BaseResultReceiver base. On success it stores the exported file's fsId on the fragment, shows a
 * toast, and asks the fragment to reload its file meta. On failure it closes the loading dialog
 * and shows the export-failure dialog before handing off to the base class.
 */
package com.baidu.netdisk.audio.service

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.audio.R
import com.baidu.netdisk.audio.ui.fragment.AudioPlayDocFragment
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ocr.service.data.ExportData
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * isSelfFile only chooses the success toast: true shows the target-directory message, false shows
 * the default-directory one.
 */
@Tag("ExportWordResultReceiver")
class ExportWordResultReceiver(reference: AudioPlayDocFragment, handler: Handler, callback: ReceiverCallback?, private val isSelfFile: Boolean = true) :
    BaseResultReceiver<AudioPlayDocFragment>(reference, handler, callback) {

    override fun onSuccess(reference: AudioPlayDocFragment, resultData: Bundle?) {
        d("导出文字，请求成功")
        // Returns before super.onSuccess when the fragment is being destroyed, so neither the base
        // handling nor any UI update runs.
        if (reference.isDestroying()) {
            return
        }
        super.onSuccess(reference, resultData)
        // If the bundle, the ExportData, its meta or the fsId is missing, the chain yields null
        // and nothing after super.onSuccess runs, including the toast and the meta reload.
        resultData?.getParcelable<ExportData>("com.torsavio.RESULT")?.meta?.fsId?.let {
            reference.wordFsid = it
            // 重置一下当前的 meta
            ToastUtils2.showToast(BaseApplication.mContext, if (isSelfFile) R.string.audio_doc_export_to_target_dir else R.string.audio_doc_export_to_default_dir)
            reference.getFileMeta()
        }
    }

    override fun onFailed(
        reference: AudioPlayDocFragment,
        errType: ErrorType,
        errno: Int,
        resultData: Bundle
    ): Boolean {
        d("导出文字，请求失败")
        reference.dismissLoadingDialog()
        reference.showExportFailDialog()
        // The failure UI is shown before delegating, and the base class's return value is passed
        // back unchanged.
        return super.onFailed(reference, errType, errno, resultData)
    }
}
