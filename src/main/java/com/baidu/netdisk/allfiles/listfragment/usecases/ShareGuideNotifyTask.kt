/*
 * Queries the operation logs in the background for the file's group id and the account's bduss.
 * When at least one row comes back, it calls showNotification with the stored type. Only _id is
 * projected because just the row count matters. Query errors are swallowed, so no notice appears,
 * and the cursor is closed either way.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.database.Cursor
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.task.CompatAsyncTask
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable

class ShareGuideNotifyTask internal constructor(
        private val file: CloudFile,
        private val noticeable: IShareDirectoryOperationLogNoticeable,
        private val type: Int
) : CompatAsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void?): Void? {
        val groupId = file.gid
        val uri = ShareDirectoryContract.OperationLogs.buildOperationLogsUri(groupId, AccountUtils.getInstance().bduss)
        val projection = arrayOf("_id")
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.count > 0) {
                noticeable.showNotification(type)
            }
        } catch (e: Exception) {
            // 查询失败时不提示
        } finally {
            cursor?.close()
        }
        return null
    }

}
