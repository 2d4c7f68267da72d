/*
 * Menu entry for moving files out of the safe box, with one bottom-bar item and one dialog item
 * that share the same click listener. Both items are built once when the object is created, so the
 * getters return the same instances on every call.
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
 * Description: 移出保险箱
 */
class EditSafeBoxOutMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) :
    EditMenuBase(netdiskFileView, clickListener) {
    private val tag = "EditSafeBoxOutMenu"

    // 底部菜单栏
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_safebox,
        R.string.quick_action_move_safebox_out,
        clickListener
    )

    // 弹窗菜单栏
    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.quick_action_move_safebox_out),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_safebox),
        clickListener
    )

    /**
     * The entry is shown only outside shared-to-me directories and only when at least one file is
     * selected; unlike the share entries it hides itself rather than toggling item flags.
     */
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        return !currentDir.isSharedToMeDirectory() && selectedFiles.isNotEmpty()
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
