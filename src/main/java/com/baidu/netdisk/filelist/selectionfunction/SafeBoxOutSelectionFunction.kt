/*
 * Move action that takes selected files out of the safe box. The page defaults to "page_normal".
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R

class SafeBoxOutSelectionFunction(
    activity: Activity,
    category: Int,
    page: String = "page_normal"
): MoveSelectionFunction(activity, category, page) {
    /**
     * A getter that returns the same key on every read.
     */
    override val actionKey: String get() = "safe_box_out"

    /**
     * Uses positional arguments in the order key, bottom icon, more icon, text.
     */
    override val option: SelectionMenuInfo = SelectionMenuInfo(
        actionKey,
        R.drawable.edit_tools_safebox,
        R.drawable.bg_dn_ic_option_safebox,
        R.string.quick_action_move_safebox_out
    )

    override fun execute(
        selectedFiles: List<CloudFile>,
        currentDir: CloudFile
    ) {
        // Passes 2 where SafeBoxInSelectionFunction passes 1.
        moveWithLimit(activity, 2, selectedFiles, currentDir)
    }
}
