package com.baidu.netdisk.ui.localfile.selectfile

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.component.filesystem.caller.EnterprisePermissionCaller
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.wpfile.removeSpecialSuffix

object FileSelectUtils {

    const val HIDDEN_SMART_FILES_KEY: String = "hidden_smart_files"

    /** Display name taken from the preferred path, with the special suffix removed. */
    fun getDisplayFileName(path: String?, filename: String?): String? {
        val filePreferPath = CloudFileHelper.getFilePreferPath(path, filename)
        val fileNameFromPath = CloudFileHelper.getDisplayName(filePreferPath)
        return if (fileNameFromPath != null) {
            fileNameFromPath.removeSpecialSuffix()
        } else null
    }

    /** Permission text of the file, using the 300 permission code when requested and enabled. */
    fun getPermissionText(file: CloudFile, forPermission300: Boolean): String {
        val code = when {
            forPermission300 && EnterpriseConfig.hasFullPermission() ->
                EnterprisePermissionCaller.getPermissionCode300()
            else -> file.permissionsCode
        }
        return EnterprisePermissionCaller.getPermissionCode(code) ?: ""
    }

    /** Empty paths, restricted enterprise paths and the workspace root count as restricted. */
    fun isRestrictedPath(path: String): Boolean {
        if (path.isEmpty()) return true
        if (EnterpriseSpaceUtils.isSpaceRootPath(path)) {
            return true
        }
        if (path == WorkspaceCaller.workspaceRootPath()) {
            return true
        }
        return false
    }

}
