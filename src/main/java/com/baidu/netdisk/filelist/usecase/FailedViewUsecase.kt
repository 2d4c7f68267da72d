/*
 * Handles failed results from the cloud file service for an activity. Failures are shown as a
 * placeholder, and error text comes from the rename-failure mapping. Empty events are ignored, and
 * result handling adds a try-later toast for refresh actions.
 */
package com.baidu.netdisk.filelist.usecase

import android.app.Activity
import android.os.Bundle
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getRenameFailedMessage
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.FailedViewManager
import com.baidu.netdisk.util.receiver.ReceiverCallback

/**
 * 失败补位场景
 */
class FailedViewUsecase(activity: Activity) : ReceiverCallback(activity) {

    override fun showFailedView(activity: Activity, failedViewManager: FailedViewManager) {
        // Each call passes a newly built default placeholder to the manager.
        failedViewManager.showPlaceholder(FailedViewManager.FailedViewPlaceholder())
    }

    override fun getErrorMessage(
        type: ErrorType,
        errorCode: Int,
        resultData: Bundle,
        activity: Activity
    ): String? {
        // The message depends only on the error type and code.
        return getRenameFailedMessage(type, errorCode)
    }

    /**
     * Does nothing when an empty event arrives.
     */
    override fun onEmptyEvent() {
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
    }

    override fun onResultReceived(bundle: Bundle?) {
        // Base handling runs first. A toast follows only if a bundle arrived and its
        // "com.torsavio.RESULT" action is a refresh action.
        super.onResultReceived(bundle)
        val action = bundle?.getString("com.torsavio.RESULT")
        if (bundle != null && CloudFileServiceHelper.isRefreshAction(action)) {
            ToastUtils2.showToast(R.string.is_refreshing_try_later)
        }
    }

}
