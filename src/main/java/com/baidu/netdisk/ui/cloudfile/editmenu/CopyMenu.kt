/*
 * Supplies the copy entry for the file edit menus, as a prebuilt bottom-bar item and dialog item,
 * and decides when copying is offered. isApplicable first rejects selections of any size other
 * than one at the root of files shared to the user. Outside enterprise space it then lets any
 * non-empty selection through. Inside enterprise space it passes the selection's lowest permission
 * code to the enterprise copy check.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.EnterprisePermissionCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.bralatec.themeskin.util.SkinResourcesUtils

class CopyMenu(netdiskFileView: INetdiskImageView,
               clickListener: View.OnClickListener)
    : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditCopyMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
            tag,
            R.drawable.edit_tools_copy,
            R.string.quick_action_copy,
            clickListener
    )

    private val dialogItem = DialogItem(
            BaseApplication.mContext.getString(R.string.quick_action_copy),
            SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_copy),
            clickListener
    )

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // At the shared-to-me root only a single-file selection can pass, so an empty selection
        // there also stops here.
        if (currentDir.isSharedToMeRootListDirectory && selectedFiles.size != 1) {
            return false
        }
        // An empty selection makes firstOrNull yield null, which falls through to false. Only the
        // first file's path is tested against the personal prefix and the path filter, and if it
        // passes, the other selected files are not checked.
        return selectedFiles.firstOrNull()?.let { file ->
            if (!EnterpriseSpaceUtils.isEnterpriseSpace()
                    || file.path.startsWith("/_pcs_.appdata/ent/personal/")
                    || EditMenuFilters.pathFilter(file)) {
                true
            } else {
                // the lowest permission code in the selection decides; 0 is treated as code 100
                var permissionsCode = selectedFiles.asSequence()
                        .map { it.permissionsCode }
                        .minOrNull() ?: EnterprisePermissionCaller.getPermissionCode100()
                if (permissionsCode == 0) {
                    permissionsCode = EnterprisePermissionCaller.getPermissionCode100()
                }
                EnterprisePermissionCaller.fileCopyPermissionsCheck(permissionsCode)
            }
        } ?: false
    }

    override fun getBottomBarItem(): UIEditBottomBar.MenuItem = bottomBarItem

    override fun getDialogItem(): DialogItem = dialogItem
}
