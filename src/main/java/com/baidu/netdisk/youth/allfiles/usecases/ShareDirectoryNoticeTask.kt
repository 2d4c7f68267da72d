/*
 * Looks up the operation logs of one shared directory, keyed by its gid and the account's bduss.
 * If any row exists, it calls the given noticeable's showNotification with the stored type.
 * ShareDirectoryTitleBarUseCase.showShareGuideIfNeeded starts it.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.database.Cursor
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.task.CompatAsyncTask
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable

class ShareDirectoryNoticeTask(
    private val file: CloudFile,
    private val noticeable: IShareDirectoryOperationLogNoticeable,
    private val type: Int
) : CompatAsyncTask<Void?, Void?, Void?>() {

    override fun doInBackground(vararg params: Void?): Void? {
        val gid = file.gid
        val bduss = AccountUtils.getInstance().bduss
        val uri =
            ShareDirectoryContract.OperationLogs.buildOperationLogsUri(gid, bduss)

        val projection =
            arrayOf("_id")

        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )
            // Only the row count is read, so one _id column is enough. Null, zero rows or a
            // swallowed exception all skip the notice, and the cursor is closed in every case.
            if (cursor != null && cursor.count > 0) {
                noticeable.showNotification(type)
            }
        } catch (ignored: Exception) {
            // 忽略异常
        } finally {
            cursor?.close()
        }
        return null
    }
}
