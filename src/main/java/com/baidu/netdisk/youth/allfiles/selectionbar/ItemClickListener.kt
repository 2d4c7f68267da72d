package com.baidu.netdisk.youth.allfiles.selectionbar

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionMenuInfo

internal class ItemClickListener(
    private val selectionItem: SelectionMenuInfo,
    private val selectionFunction: BaseSelectionFunction<CloudFile>,
    private val bottomView: SelectionBottomView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens when the function has no item; otherwise both action callbacks run, in
        // this order, with the same item and the selected files.
        selectionFunction.primaryFile?.also {
            selectionFunction.execute(selectionFunction.getSelectedFiles(), it)
            selectionFunction.onExtraAction(selectionFunction.getSelectedFiles(), it, false)
        }
    }

}
