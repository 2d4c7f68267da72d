/*
 * Handles the result of a rename request. It shows a success toast and turns failures into
 * rename-specific messages. Loading and failure views come from ReceiverCallback, with a
 * placeholder failed view and no loading to hide.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.os.Bundle
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getRenameFailedMessage
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.FailedViewManager
import com.baidu.netdisk.util.receiver.ReceiverCallback

class RenameFailureReceiver(activity: Activity):ReceiverCallback(activity) {
    override fun onCreateFailedView(activity: Activity, failedViewManager: FailedViewManager) {
        // A plain placeholder is installed instead of a custom failed view.
        failedViewManager.setPlaceholder(FailedViewManager.FailedViewPlaceholder())
    }

    /**
     * Left empty, so this receiver hides no loading indicator.
     */
    override fun dismissLoading() {
    }

    override fun getErrorMessage(
        type: ErrorType,
        code: Int,
        resultData: Bundle,
        activity: Activity,
    ): String {
        // The text depends only on the error type and code. resultData and activity are not read.
        return getRenameFailedMessage(type, code)
    }

    override fun onSuccess(bundle: Bundle?) {
        super.onSuccess(bundle)
        // Uses the application context, and runs after the base success handling.
        ToastUtils2.showResToast(activity.applicationContext, R.string.rename_success)
    }

    override fun onFailed(bundle: Bundle?) {
        super.onFailed(bundle)
        // super.onFailed always runs first; the extra toast needs a bundle whose
        // "com.torsavio.RESULT" value is a refresh action.
        if (bundle != null &&
            CloudFileServiceHelper.isRefreshAction(bundle.getString("com.torsavio.RESULT"))
        ) {
            ToastUtils2.showToast(R.string.is_refreshing_try_later)
        }
    }
}
