/*
 * Menu entry for showing share-directory details, enabled only when exactly one file is selected.
 * Unlike the other share entries it ignores the current directory entirely, so it can be enabled
 * in any directory.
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
 * Description: 共享目录详情，只有单选的时候才能点击
 */
class EditShareDetailMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) :
    EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditShareDetailMenu"

    // 底部菜单栏
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_detail,
        R.string.bottom_bar_action_share_detail,
        clickListener
    )

    // 弹窗菜单栏
    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.bottom_bar_action_share_detail),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_details),
        clickListener
    )

    /**
     * Returns true whatever the input, so the entry stays listed even with an empty selection; it
     * is then only disabled.
     */
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        val isEnable = selectedFiles.size == 1
        // The flags are written on every call, so an earlier single selection does not leave them
        // set.
        bottomBarItem.enable = isEnable
        dialogItem.mDimmed = isEnable
        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
