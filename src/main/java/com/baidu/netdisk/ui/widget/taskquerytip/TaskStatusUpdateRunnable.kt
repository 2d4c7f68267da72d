/*
 * Applies one broadcast task update to the shared TaskQueryTipManager. It stores the update as
 * currentBean, picks a toast by taskStatus, and then makes the toast view visible.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean

internal class TaskStatusUpdateRunnable(private val fileManagerBroadcastBean: FileManagerBroadcastBean) : Runnable {

    override fun run() {
        TaskQueryTipManager.currentBean = fileManagerBroadcastBean
        // Any status other than the three literals, including an unrecognized one, falls back to
        // the progress toast.
        when (fileManagerBroadcastBean.taskStatus) {
            "running" -> TaskQueryTipManager.showProgressToast(fileManagerBroadcastBean)
            "failed" -> TaskQueryTipManager.showFailedToast(fileManagerBroadcastBean)
            "success" -> TaskQueryTipManager.showSuccessToast(fileManagerBroadcastBean)
            else -> TaskQueryTipManager.showProgressToast(fileManagerBroadcastBean)
        }
        // Visibility is forced after every branch, so the toast ends up shown whenever toastView
        // is non-null.
        TaskQueryTipManager.toastView?.visibility = View.VISIBLE
    }
}
