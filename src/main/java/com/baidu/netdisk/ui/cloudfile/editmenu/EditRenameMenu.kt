/*
 * Decides whether rename is offered: never in a shared-to-me directory, and only for exactly one
 * selected item. Outside enterprise space that single item is always renamable. Inside enterprise
 * space it qualifies if it lies under the personal path, passes EditMenuFilters.pathFilter, or
 * passes the rename permission check.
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

/*
 * 编辑栏重命名
 *
 */
class EditRenameMenu(
        netdiskFileView: INetdiskImageView,
        clickListener: View.OnClickListener) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag: String = "EditRenameMenu"

    private val bottomBarItem: UIEditBottomBar.MenuItem = UIEditBottomBar.MenuItem("EditRenameMenu",
            R.drawable.edit_tools_rename,
            R.string.quick_action_rename,
            clickListener)

    private val dialogItem: DialogItem = DialogItem(
            BaseApplication.mContext.getString(R.string.quick_action_rename),
            SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_rename),
            clickListener)

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {

        // 共享给我的目录不显示重命名操作
        if (currentDir.isSharedToMeDirectory()) {
            return false
        }

        // Any selection size other than one hides the entry, so firstOrNull cannot be null here
        // and the ?: false branch only satisfies the type.
        return if (selectedFiles.size == 1) {
            selectedFiles.firstOrNull()?.let {
                if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                    // The three conditions short-circuit in order, so the permission check runs
                    // only for items outside the personal path that pathFilter rejects. The
                    // minimum over a one-element list is that file's own code, and a code of 0 is
                    // swapped for getPermissionCode100 before fileReNamePermissionsCheck sees it.
                    it.path.startsWith("/_pcs_.appdata/ent/personal/")
                            || EditMenuFilters.pathFilter(it)
                            || EnterprisePermissionCaller.fileReNamePermissionsCheck(
                            (selectedFiles.asSequence().map { file -> file.permissionsCode }.min()
                                    ?: EnterprisePermissionCaller.getPermissionCode100())
                                    .let { code -> if (code == 0) EnterprisePermissionCaller.getPermissionCode100() else code })
                } else {
                    true
                }
            } ?: false
        } else {
            false
        }
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
