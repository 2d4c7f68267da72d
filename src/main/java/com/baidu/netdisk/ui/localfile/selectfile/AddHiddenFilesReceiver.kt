/*
 * Handles the result of the hide-files request started by AddHiddenFilesDialogActivity: a failure
 * shows a toast, and a success shows a toast and closes the activity.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback

class AddHiddenFilesReceiver(reference: AddHiddenFilesDialogActivity, handler: Handler,
                             callback: ReceiverCallback?) : BaseResultReceiver<AddHiddenFilesDialogActivity>(reference, handler, callback) {

    override fun onFailed(reference: AddHiddenFilesDialogActivity, errType: ErrorType,
                          errno: Int, resultData: Bundle): Boolean {
        ToastUtils2.showToast(R.string.str_hidden_files_manager_add_failed)
        return true
    }

    override fun onSuccess(reference: AddHiddenFilesDialogActivity, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        ToastUtils2.showToast(R.string.str_hidden_files_manager_add_success)
        // The activity is finished only when it is not already destroyed or finishing, so a result
        // that arrives after it closed only shows the toast.
        if (!reference.isDestroyed && !reference.isFinishing) {
            reference.finish()
        }
    }
}
