/*
 * Receiver callback that turns failed results into feedback. Failed views get a default
 * placeholder, and the error text comes from the rename-failure mapping of the error type and
 * number. A failure whose result names a refresh action also shows a try-later toast.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.app.Activity
import android.os.Bundle
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getRenameFailedMessage
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.FailedViewManager
import com.baidu.netdisk.util.receiver.ReceiverCallback

class ErrorResultHandler(activity: Activity) : ReceiverCallback(activity) {
    override fun onCreateFailedView(activity: Activity, failedViewManager: FailedViewManager) {
        failedViewManager.setPlaceholder(FailedViewManager.FailedViewPlaceholder())
    }
    override fun getErrorMessage(
        type: ErrorType,
        errNo: Int,
        resultData: Bundle,
        activity: Activity
    ): String {
        return getRenameFailedMessage(type, errNo)
    }

    override fun onSuccess(bundle: Bundle?) {
        super.onSuccess(bundle)

    }

    override fun onFailed(bundle: Bundle?) {
        super.onFailed(bundle)
        // The toast appears only when the bundle exists and CloudFileServiceHelper judges its
        // com.torsavio.RESULT string to be a refresh action. The base onFailed runs first in every
        // case.
        if (bundle != null && CloudFileServiceHelper.isRefreshAction(bundle.getString("com.torsavio.RESULT"))) {
            ToastUtils2.showToast(R.string.is_refreshing_try_later)
        }
    }

    /**
     * Overridden with an empty body, so dismissing loading does nothing in this callback.
     */
    override fun dismissLoading() {

    }

}
