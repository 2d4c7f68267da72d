/*
 * Supplies the file-details entry for the file edit menus, as a bottom-bar item and a dialog item
 * that are both built once with the shared click listener and returned as they are by the getters.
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

class DetailMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditDetailMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_detail,
        R.string.file_info,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.file_info),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_details),
        clickListener
    )

    /**
     * Shown only when exactly one file is selected, in any directory; an empty or multi-file
     * selection hides it.
     */
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean =
        selectedFiles.size == 1

    override fun getBottomBarItem(): UIEditBottomBar.MenuItem = bottomBarItem

    override fun getDialogItem(): DialogItem = dialogItem
}
