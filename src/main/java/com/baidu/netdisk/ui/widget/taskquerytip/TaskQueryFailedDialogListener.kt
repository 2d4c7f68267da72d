/*
 * Handles the failed-task list dialog's buttons. Both OK and Cancel clear stored task status
 * through a new CloudFileCacheCleaner, but only OK calls dismiss here.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog

class TaskQueryFailedDialogListener internal constructor(private val dialog: TaskQueryFailedListDialog) : DialogCtrListener {
    override fun onOkBtnClick() {
        CloudFileCacheCleaner().clearTaskStatus()
        dialog.dismiss()
    }

    override fun onCancelBtnClick() {
        CloudFileCacheCleaner().clearTaskStatus()
    }
}
