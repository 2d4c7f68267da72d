/*
 * Menu entry for adding members to a folder the user has shared. isApplicable always returns true,
 * so the entry is always listed; it only sets the two items' flags, which keep their values until
 * the next call.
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
 * Description: 添加成员
 */
class EditShareAddMemberMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) :
    EditMenuBase(netdiskFileView, clickListener) {
    private val tag = "EditShareAddMemberMenu"

    // 底部菜单栏
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_add_share_member_white_nor,
        R.string.bottom_bar_action_add_people,
        clickListener
    )

    // 弹窗菜单栏
    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.bottom_bar_action_add_people),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_add_share_member),
        clickListener
    )
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // True only in the my-shared root list with exactly one selection; two selected folders,
        // or any selection elsewhere, gives false.
        val isEnable = currentDir.isMySharedRootListDirectory() && selectedFiles.size == 1

        // Both flags receive the same computed value.
        bottomBarItem.enable = isEnable
        dialogItem.mDimmed = isEnable
        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
