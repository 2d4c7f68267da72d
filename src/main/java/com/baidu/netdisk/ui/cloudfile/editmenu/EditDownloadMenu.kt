/*
 * Supplies the download entry for the edit bottom bar and the options dialog, and decides from the
 * current directory, the selection and enterprise-space permissions whether the entry is offered.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.EnterprisePermissionCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.bralatec.themeskin.util.SkinResourcesUtils

internal class EditDownloadMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    /**
     * Passed into bottomBarItem below; Kotlin initialises properties in declaration order, so this
     * must stay above it.
     */
    private val tag = "EditDownloadMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_download,
        R.string.quick_action_download,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.quick_action_download),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_download),
        clickListener
    )

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Hides the entry for a lone file accepted by FileType.isPand, for any selection other
        // than exactly one file in the shared-to-me root list, and for an empty selection.
        if ((selectedFiles.size == 1 && FileType.isPand(selectedFiles.first().filename))
            || (
                    currentDir.isSharedToMeRootListDirectory()
                            && selectedFiles.size != 1
                    )
            || selectedFiles.isEmpty()
        ) return false

        // The list is non-empty here; in enterprise space, only this first file's path and filter
        // decide whether the whole selection skips the check.
        val file = selectedFiles.firstOrNull() ?: return false
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            // Personal space files and filtered files skip the enterprise permission check
            if (file.path.startsWith("/_pcs_.appdata/ent/personal/")
                || EditMenuFilters.pathFilter.invoke(file)
            ) return true
            // Checks the smallest permissionsCode in the selection, with a minimum of 0, or no
            // minimum, replaced by getPermissionCode100(). Example: codes 3 and 5 check 3.
            return EnterprisePermissionCaller.fileDownPermissionsCheck(
                (selectedFiles
                    .asSequence()
                    .map { it.permissionsCode }
                    .min()
                    ?: EnterprisePermissionCaller.getPermissionCode100())
                    .run { if (this == 0) EnterprisePermissionCaller.getPermissionCode100() else this }
            )
        }
        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
