/*
 * Offers the play entry only when category is 2 and the presenter currently holds at least one
 * selected music file. The directory and selection passed to isApplicable are not consulted.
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

/**
 * 编辑栏音频播放
 */
class EditPlayMenu(
        private val category: Int,
        private val filePresenter: NetdiskFilePresenter,
        netdiskFileView: INetdiskImageView,
        clickListener: View.OnClickListener) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag: String = "EditPlayMenu"

    private val bottomBarItem: UIEditBottomBar.MenuItem = UIEditBottomBar.MenuItem("EditPlayMenu",
            R.drawable.edit_tools_audio_play,
            R.string.quick_action_audio_play,
            clickListener)

    private val dialogItem: DialogItem
            = DialogItem(BaseApplication.mContext.getString(R.string.quick_action_audio_play),
            SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_play),
            clickListener)

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {

        // The result comes from filePresenter.selectedMusicFiles rather than selectedFiles, so it
        // depends on the presenter's selection state at call time. Every other category always
        // returns false, whatever is selected.
        return when (category) {
            2 -> {
                val musicList: ArrayList<CloudFile> = filePresenter.selectedMusicFiles
                musicList.isNotEmpty()
            }
            else -> {
                false
            }
        }
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
