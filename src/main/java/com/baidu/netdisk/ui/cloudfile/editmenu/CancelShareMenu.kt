/*
 * Supplies the cancel-share entry for the file edit menus, as a bottom-bar item and a dialog item
 * that are built once and share one click listener. isApplicable always returns true, so the entry
 * is always listed. It also updates both items' state from whether the current directory is the
 * root of the user's own shared list.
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

class CancelShareMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditCancelShareMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_quit_share,
        R.string.bottom_bar_action_cancel_share,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.bottom_bar_action_cancel_share),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_common_service_titlebar_menu_close),
        clickListener
    )

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // The selection is ignored and only the current directory counts; the items' flags are
        // only current once this method has run for that directory.
        val isEnabled = currentDir.isMySharedRootListDirectory
        bottomBarItem.enable = isEnabled
        dialogItem.mDimmed = isEnabled
        return true
    }

    override fun getBottomBarItem(): UIEditBottomBar.MenuItem = bottomBarItem

    override fun getDialogItem(): DialogItem = dialogItem
}
