/*
 * Menu entry for managing share details, using the same rule and flag handling as the add-member
 * entry but with its own icon. The items are created once per instance, so the flags set in
 * isApplicable stay on those shared objects.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * Description: 管理详情
 */
class EditShareDetailManagerMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) :
    EditMenuBase(netdiskFileView, clickListener) {
    private val tag = "EditShareDetailManagerMenu"

    // 底部菜单栏
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_share_detail,
        R.string.bottom_bar_action_share_detail,
        clickListener
    )

    // 弹窗菜单栏
    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.bottom_bar_action_share_detail),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_share_detail),
        clickListener
    )
    /**
     * Always returns true, so visibility never changes; only the enabled and dimmed state does.
     */
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Requires the my-shared root list and a single selection; zero or several selected files
        // disable it.
        val isEnable = currentDir.isMySharedRootListDirectory() && selectedFiles.size == 1

        bottomBarItem.enable = isEnable
        dialogItem.mDimmed = isEnable
        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
