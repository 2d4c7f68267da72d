/*
 * Menu entry for saving shared-to-me files to the user's own drive. It is always shown, but
 * isApplicable recomputes the bottom-bar enable flag and the dialog dimmed flag on each call, so
 * it must run before the items are displayed to reflect the current selection.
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
 * Description: 保存到网盘
 */
class EditSaveMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) :
    EditMenuBase(netdiskFileView, clickListener) {
    private val tag = "EditSaveMenu"

    // 底部菜单栏
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_save,
        R.string.save_to_cloud,
        clickListener
    )

    // 弹窗菜单栏
    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.save_to_cloud),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_save_to_netdisk),
        clickListener
    )

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // In the shared-to-me root list exactly one item must be selected; inside a shared-to-me
        // subdirectory any non-empty selection works, so 3 files there give true, while 3 in the
        // root list give false.
        val isEnable = (currentDir.isSharedToMeRootListDirectory() && selectedFiles.size == 1) ||
                (!currentDir.isSharedToMeRootListDirectory() && currentDir.isSharedToMeDirectory() && selectedFiles.isNotEmpty())

        bottomBarItem.enable = isEnable
        dialogItem.mDimmed = isEnable
        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
