/*
 * Provides the quit-share entry, which is always listed but enabled only when a single file is
 * selected in the shared-to-me root list.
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

internal class EditExitShareMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditExitShareMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_share_quit,
        R.string.quit,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.quit),
        SkinResourcesUtils.getDrawable(R.drawable.edit_tools_quit_normal),
        clickListener
    )

    /**
     * Always returns true, so the entry stays visible; instead it mutates the enabled flags on the
     * two cached items. Each call overwrites the state from the previous selection, so the items
     * reflect the current one only after this runs.
     */
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        val enable = currentDir.isSharedToMeRootListDirectory() && selectedFiles.size == 1
        bottomBarItem.enable = enable
        dialogItem.mEnabled = enable
        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
