/*
 * Supplies the move entry and decides, from the selection and enterprise-space permissions,
 * whether it is shown and whether it is enabled.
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

internal class EditMoveMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditMoveMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.photo_edit_icon_move,
        R.string.quick_action_move,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.quick_action_move),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_move),
        clickListener
    )

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Enabled tracks whether anything is selected; with nothing selected the entry is still
        // shown but disabled, so an empty list returns true before any permission check.
        bottomBarItem.enable = !selectedFiles.isEmpty()
        dialogItem.mEnabled = !selectedFiles.isEmpty()
        if (selectedFiles.isEmpty()) return true

        // The list is non-empty here; in enterprise space, only this first file's path and filter
        // decide whether every selected file skips the permission check.
        val file = selectedFiles.firstOrNull() ?: return false
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            // Personal space files and filtered files skip the enterprise permission check
            if (file.path.startsWith("/_pcs_.appdata/ent/personal/")
                || EditMenuFilters.pathFilter.invoke(file)
            ) return true
            // Checks the smallest permissionsCode in the selection, with 0 or no value replaced by
            // getPermissionCode100(). For example, codes 7 and 2 send 2 to
            // fileMovePermissionsCheck.
            return EnterprisePermissionCaller.fileMovePermissionsCheck(
                (selectedFiles
                    .asSequence()
                    .map { it.permissionsCode }
                    .min()
                    ?: EnterprisePermissionCaller.getPermissionCode100())
                    .run { if (this == 0) EnterprisePermissionCaller.getPermissionCode100() else this }
            )
        }
        // Outside enterprise space, any non-empty selection may be moved.
        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
