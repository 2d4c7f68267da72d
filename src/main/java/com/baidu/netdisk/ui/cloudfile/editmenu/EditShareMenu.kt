/*
 * Menu entry for sharing files, gated by directory and enterprise permission rules. isApplicable
 * returns false in the shared-to-me root list or with no selection, and true outside enterprise
 * space or for files in personal space. Otherwise it checks share permission against the lowest
 * permission code among the selected files.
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

/**
 * Description: 分享
 */
class EditShareMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) :
    EditMenuBase(netdiskFileView, clickListener) {
    private val tag = "EditShareMenu"

    // 底部菜单栏
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_share,
        R.string.quick_action_share,
        clickListener
    )

    // 弹窗菜单栏
    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.quick_action_share),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_share),
        clickListener
    )

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        if (currentDir.isSharedToMeRootListDirectory() || selectedFiles.isEmpty()) {
            return false
        }

        val firstFile = selectedFiles.firstOrNull() ?: return false
        /*
           企业网盘分享权限逻辑处理
           1、非企业空间，或者私人空间中的文件，不判断分享权限直接可以进行分享
           2、其余情况取选中项中最小的权限码校验分享权限，权限码为 0 时按默认权限码处理
        **/
        if (!EnterpriseSpaceUtils.isEnterpriseSpace() || firstFile.path.startsWith("/_pcs_.appdata/ent/personal/")) {
            return true
        }

        // Only the first selected file is tested against the filter; the rest of the selection is
        // not checked for path or enterprise type.
        if (EditMenuFilters.pathFilter.invoke(firstFile)) {
            return true
        }
        // For example, codes 7, 4 and 9 give 4, which is passed to the check; codes 3 and 0 give
        // 0, which is replaced by getPermissionCode100() before checking.
        val minPermissionsCode = selectedFiles.asSequence().map { it.permissionsCode }.minOrNull()
            ?: EnterprisePermissionCaller.getPermissionCode100()
        return EnterprisePermissionCaller.fileSharePermissionsCheck(
            if (minPermissionsCode == 0) EnterprisePermissionCaller.getPermissionCode100() else minPermissionsCode
        )
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
