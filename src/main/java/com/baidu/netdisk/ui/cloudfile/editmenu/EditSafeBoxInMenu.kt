/*
 * Shows the move-into-safe-box entry for any non-empty selection outside shared-to-me directories
 * and outside enterprise space. Its labels and enabled state are never changed after construction.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.bralatec.themeskin.util.SkinResourcesUtils

/*
 * 编辑栏移入保险箱
 *
 */
class EditSafeBoxInMenu(netdiskFileView: INetdiskImageView,
                        clickListener: View.OnClickListener) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag: String = "EditSafeBoxInMenu"


    private val bottomBarItem: UIEditBottomBar.MenuItem = UIEditBottomBar.MenuItem("EditSafeBoxInMenu",
            R.drawable.edit_tools_safebox,
            R.string.quick_action_move_safebox_in,
            clickListener)

    private val dialogItem: DialogItem
            = DialogItem(BaseApplication.mContext.getString(R.string.quick_action_move_safebox_in),
            SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_safebox),
            clickListener)


    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // These three checks are the only conditions. Item types, directories and selection size
        // beyond being non-empty are not inspected, so mixed selections of files and folders all
        // qualify.
        if (currentDir.isSharedToMeDirectory() || selectedFiles.isEmpty() || EnterpriseSpaceUtils.isEnterpriseSpace()) {
            return false
        }

        return true
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
