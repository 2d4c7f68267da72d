/*
 * Move action that brings selected files into the safe box. It reuses MoveSelectionFunction
 * through its two-argument constructor.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R

class SafeBoxInSelectionFunction(
    activity: Activity,
    category: Int
): MoveSelectionFunction(activity, category) {
    override val actionKey: String = "safe_box_in"

    override val option: SelectionMenuInfo = SelectionMenuInfo(
        tag = actionKey,
        bottomIconRes = R.drawable.edit_tools_safebox,
        moreIconRes = R.drawable.bg_dn_ic_option_safebox,
        textRes = R.string.quick_action_move_safebox_in
    )

    override fun execute(
        selectedFiles: List<CloudFile>,
        currentDir: CloudFile
    ) {
        // Passes 1 where SafeBoxOutSelectionFunction passes 2. Everything else goes straight
        // through to moveWithLimit.
        moveWithLimit(activity, 1, selectedFiles, currentDir)
    }
}
