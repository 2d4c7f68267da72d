/*
 * Supplies the add-to-playlist entry for the file edit menus, as a bottom-bar item and a dialog
 * item that share one click listener. Both items are built once when the menu is constructed, and
 * the getters return them unchanged. The only logic is isApplicable, which uses the constructor's
 * category and the presenter's music selection to decide whether the entry appears.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.bralatec.themeskin.util.SkinResourcesUtils

class AddToPlayListMenu(private val category: Int,
                        private val filePresenter: NetdiskFilePresenter,
                        netdiskFileView: INetdiskImageView,
                        clickListener: View.OnClickListener)
    : EditMenuBase(netdiskFileView, clickListener) {

    /**
     * Passed as the bottom-bar item's tag; each edit menu class uses its own string here.
     */
    private val tag = "EditAddToPlayListMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
            tag,
            R.drawable.audio_edit_icn_album,
            R.string.quick_action_more_into_playlist,
            clickListener
    )

    private val dialogItem =
            DialogItem(BaseApplication.mContext.getString(R.string.quick_action_more_into_playlist),
                    SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_add_to_playlist),
                    clickListener)

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Ignores both currentDir and selectedFiles and reads the presenter's music selection
        // instead, so the entry needs category 2 and at least one selected music file.
        return category == 2
                && filePresenter.selectedMusicFiles.isNotEmpty()
    }

    override fun getBottomBarItem(): UIEditBottomBar.MenuItem = bottomBarItem

    override fun getDialogItem(): DialogItem = dialogItem
}
