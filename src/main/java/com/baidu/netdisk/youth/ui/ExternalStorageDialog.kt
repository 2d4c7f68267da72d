package com.baidu.netdisk.youth.ui

import android.app.Activity
import android.app.Dialog
import com.baidu.netdisk.ui.manager.CommonDialog2
import com.baidu.netdisk.youth.main.R

/**
 * Asks the user to turn on all-files access, which local uploads and downloads need under scoped
 * storage; OK and cancel go to the listener.
 */
class ExternalStorageDialog : CommonDialog2() {

    fun createDialog(activity: Activity): Dialog? =
        createDialog(
            activity,
            activity.getString(R.string.external_storage_dialog_title),
            activity.getString(R.string.external_storage_dialog_content),
            activity.getString(R.string.external_storage_dialog_ok),
            activity.getString(R.string.external_storage_dialog_cancel),
            true,
            null
        )
}
