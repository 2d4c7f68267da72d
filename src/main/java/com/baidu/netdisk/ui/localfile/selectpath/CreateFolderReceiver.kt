/*
 * Handles the result of a create-folder request on the main thread for a
 * SelectFolderDialogActivity: success and failure both close the activity's create-folder dialog,
 * and on success the returned folder path is opened in the folder tab fragment.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * 新建文件夹接收结果
 */
internal class CreateFolderReceiver(activity: SelectFolderDialogActivity) :
    BaseResultReceiver<SelectFolderDialogActivity>(
        activity,
        Handler(Looper.getMainLooper()),
        null
    ) {

    override fun onSuccess(reference: SelectFolderDialogActivity, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        reference.createFolderHelper?.dismissDialog()
        // If the bundle or the string is null, the dialog still closes but no directory is
        // entered.
        resultData?.getString("com.torsavio.RESULT")?.also {
            reference.folderTabFragment?.enterDir(it)
        }
    }

    override fun onFailed(
        reference: SelectFolderDialogActivity,
        errType: ErrorType,
        errno: Int,
        resultData: Bundle
    ): Boolean {
        // The dialog is closed before delegating, so it closes whatever the base class returns.
        reference.createFolderHelper?.dismissDialog()
        return super.onFailed(reference, errType, errno, resultData)
    }

}
