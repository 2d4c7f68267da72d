/*
 * Launches TransferFeedActivity for one transfer task, passing the task id, the server path and
 * two error codes as extras under the shared key constants.
 */
package com.baidu.netdisk.ui.transfer

import android.app.Activity
import android.content.Intent

/**
 * errno and originalErrno default to 0 when the caller gives none.
 */
public fun startFeedActivity(
    activity: Activity, taskId: Int, serverPath: String, errno: Int = 0, originalErrno: Int = 0
) {
    val intent = Intent(activity, TransferFeedActivity::class.java).also {
        it.putExtra(EXTRA_TASK_ID, taskId)
        it.putExtra(EXTRA_FILE_PATH, serverPath)
        it.putExtra(EXTRA_TASK_ERRNO, errno)
        it.putExtra(EXTRA_TASK_ORIGINAL_ERRNO, originalErrno)
    }
    activity.startActivity(intent)
}
