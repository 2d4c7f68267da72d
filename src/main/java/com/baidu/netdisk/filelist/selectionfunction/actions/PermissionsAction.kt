/*
 * Offers a file-permissions entry in the selection bar, enabled only when exactly one file is
 * selected. Executing it opens the enterprise permission settings for the first selected file,
 * passing an owner id chosen by whether the file sits under the shared-directory path prefix.
 */
package com.baidu.netdisk.filelist.selectionfunction.actions

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionItem
import com.baidu.netdisk.filesystemcommon.R
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext

/**
 * 文件权限入口，仅单选时可用
 */
class PermissionsAction(activity: Activity):SelectionFunction<CloudFile>(activity) {

    override fun createSelectionItem(): SelectionItem {
        return SelectionItem(
            getItemId(),
            R.drawable.bg_dn_ic_member_management,
            R.drawable.bg_dn_ic_member_management,
            R.string.file_permissions,
            selectedFiles.size == 1
        )
    }

    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        // Only index 0 is read; any further selected files are ignored.
        val firstFile: CloudFile = selectedFiles[0]

        // 共享目录下的文件使用所有者 UK
        val uk = if (firstFile.path.startsWith("/_pcs_.appdata/ent/sharedir")) {
            firstFile.ownerUK
        } else {
            firstFile.ownerId
        }

        EnterpriseContext.openPermissionsSetFromBottomBar(activity, uk, firstFile.filePath, firstFile.id)
    }

    /**
     * This id is also the key that createSelectionItem passes to SelectionItem.
     */
    override fun getItemId(): String {
        return "file_permissions"
    }
}
