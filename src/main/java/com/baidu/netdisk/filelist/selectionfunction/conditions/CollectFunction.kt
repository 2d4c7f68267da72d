/*
 * Builds the collect/uncollect menu entry for a selection. isEnabled accepts only a single
 * selected file. As a side effect it rewrites the shared menuItem's text and icons to match
 * whether that file is already a collection file. getResult returns that same mutable menuItem, so
 * it reflects the most recent isEnabled call.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.filelist.selectionfunction.SelectionItem
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.bralatec.themeskin.util.SkinResourcesUtils

class CollectFunction: SelectionFunction2<CloudFile>() {

    /**
     * The initial resources match the not-yet-collected state; each single-file isEnabled call
     * overwrites them.
     */
    private val menuItem = SelectionItem(
        "collect",
        R.drawable.edit_tools_collected,
        R.drawable.edit_more_collect,
        R.string.quick_action_add_collection_member
        )

    override fun isEnabled(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        // With zero or several files nothing is rewritten, so the item keeps whatever state an
        // earlier call left.
        if (selectedFiles.size != 1) return false
        if (selectedFiles.first().isCollectionFile()) {
            menuItem.text = BaseApplication.mContext.resources.getString(R.string.quick_action_add_cancelcollection_member)
            menuItem.bottomIcon = SkinResourcesUtils.getDrawable(R.drawable.edit_tools_collected_cancel)
            menuItem.moreIcon = (BaseApplication.mContext.resources.getDrawable(R.drawable.more_menu_collect_icon))
        } else {
            menuItem.text = BaseApplication.mContext.resources.getString(R.string.quick_action_add_collection_member)
            menuItem.bottomIcon = SkinResourcesUtils.getDrawable(R.drawable.edit_tools_collected)
            menuItem.moreIcon = SkinResourcesUtils.getDrawable(R.drawable.edit_more_collect)
        }

        return true
    }

    override fun getResult(): Any {
        return menuItem
    }
}
