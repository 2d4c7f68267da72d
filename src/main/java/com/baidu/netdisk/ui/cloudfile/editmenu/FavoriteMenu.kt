/*
 * Supplies the favorite entry for the file edit menus, which toggles between adding a file to
 * favorites and cancelling that, and keeps the result in the public collected flag. isApplicable
 * hides the entry inside any shared-to-me directory, in enterprise space, or unless exactly one
 * file is selected. For an accepted file it rewrites the shared bottom-bar and dialog items to
 * show either the add or the cancel wording and icon. The getters therefore show the state of the
 * last file checked, so isApplicable must run before the items are shown.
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

class FavoriteMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditFavoriteMenu"

    /**
     * Holds whether the last file checked by isApplicable was already a favorite; it keeps its old
     * value when the entry is rejected.
     */
    var collected = false

    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_collected,
        R.string.quick_action_add_collection_member,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.quick_action_add_collection_member),
        SkinResourcesUtils.getDrawable(R.drawable.edit_more_collect), clickListener
    )

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // This tests the whole shared-to-me directory, not only its root, so favorites are never
        // offered anywhere under it.
        if (currentDir.isSharedToMeDirectory
            || selectedFiles.size != 1
            || EnterpriseSpaceUtils.isEnterpriseSpace()
        ) {
            return false
        }

        // With exactly one file selected, first() always has an element here.
        collected = selectedFiles.first().isCollectionFile
        // Both branches set all four fields, because the items are reused across selections and
        // would otherwise keep the wording of the previous file.
        if (collected) {
            bottomBarItem.text = (BaseApplication.mContext.resources
                .getString(R.string.quick_action_add_cancelcollection_member))
            bottomBarItem.icon = (SkinResourcesUtils.getDrawable(R.drawable.edit_tools_collected_cancel))
            dialogItem.mTitle = BaseApplication.mContext.resources
                .getString(R.string.quick_action_add_cancelcollection_member)
            dialogItem.mIcon = SkinResourcesUtils.getDrawable(R.drawable.edit_more_collect_cancel)
        } else {
            bottomBarItem.text = (BaseApplication.mContext.resources
                .getString(R.string.quick_action_add_collection_member))
            bottomBarItem.icon = (SkinResourcesUtils.getDrawable(R.drawable.edit_tools_collected))
            dialogItem.mTitle = BaseApplication.mContext.resources
                .getString(R.string.quick_action_add_collection_member)
            dialogItem.mIcon = SkinResourcesUtils.getDrawable(R.drawable.edit_more_collect)
        }
        return true
    }

    override fun getBottomBarItem(): UIEditBottomBar.MenuItem = bottomBarItem

    override fun getDialogItem(): DialogItem = dialogItem
}
