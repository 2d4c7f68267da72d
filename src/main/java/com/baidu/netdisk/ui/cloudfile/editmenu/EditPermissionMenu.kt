/*
 * Decides whether the enterprise permission-management entry appears for a selection and sets its
 * enabled state as a side effect. It shows only inside enterprise space, outside the personal
 * area, and for a non-empty selection. A single item is always shown. Several items are shown
 * unless their lowest permission code, with 0 replaced by getPermissionCode100, equals
 * getPermissionCode300.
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
 * 编辑栏企业权限管理
 *
 */
class EditPermissionMenu(
        netdiskFileView: INetdiskImageView,
        clickListener: View.OnClickListener) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag: String = "EditPermissionMenu"

    private val bottomBarItem: UIEditBottomBar.MenuItem = UIEditBottomBar.MenuItem("EditPermissionMenu",
            R.drawable.bg_dn_ic_member_management,
            R.string.file_permissions,
            clickListener)

    private val dialogItem: DialogItem
            = DialogItem(BaseApplication.mContext.getString(R.string.file_permissions),
            SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_member_management),
            clickListener)

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {

        if (selectedFiles.isEmpty()) {
            return false
        }
        val path = currentDir.path
        path.startsWith("/_pcs_.appdata/ent/personal/")
        // 仅企业空间且非个人目录时显示
        if (!EnterpriseSpaceUtils.isEnterpriseSpace() || currentDir.path.startsWith("/_pcs_.appdata/ent/personal/")) {
            return false
        }


        // These flags are written on every call that gets past the space checks. With several
        // items the entry can still be applicable, but the bottom bar item is disabled;
        // dialogItem.mDimmed receives the same value.
        val enable = selectedFiles.size == 1
        bottomBarItem.enable = enable
        dialogItem.mDimmed = enable

        if (selectedFiles.size == 1) {
            return true
        }

        // 存在一个以上的时候，要拿权限码最小的那个去比较
        val minCode = selectedFiles.asSequence().map { it.permissionsCode }.min() ?: EnterprisePermissionCaller.getPermissionCode100()
        // min() yields null only for an empty sequence, which cannot reach this point. Example:
        // codes 0 and a positive code give a minimum of 0, which becomes getPermissionCode100's
        // value and passes unless that value equals getPermissionCode300's.
        val enableMinCode = if (minCode == 0) EnterprisePermissionCaller.getPermissionCode100() else minCode

        return enableMinCode != EnterprisePermissionCaller.getPermissionCode300()
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
