/*
 * Provides the open-containing-directory entry, listed only when exactly one file is selected.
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

internal class EditOpenDirMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag: String = "EditOpenDirMenu"

    /**
     * Shares clickListener with dialogItem, so a tap on either item reaches the same handler.
     */
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_icon_open,
        R.string.recent_view_dir,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.recent_view_dir),
        SkinResourcesUtils.getDrawable(R.drawable.edit_tools_view_dir_normal),
        clickListener
    )

    /**
     * Never touches the items' enabled flags. Zero or several selected files hide the entry,
     * whatever the current directory or space.
     */
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>) = selectedFiles.size == 1

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
