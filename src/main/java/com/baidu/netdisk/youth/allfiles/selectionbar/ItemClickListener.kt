package com.baidu.netdisk.youth.allfiles.selectionbar

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionItem

internal class ItemClickListener(
    private val selectionItem: SelectionItem,
    private val selectionFunction: SelectionFunction<CloudFile>,
    private val bottomView: SelectionBottomView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens when the function has no item; otherwise both action callbacks run, in
        // this order, with the same item and selection type.
        selectionFunction.getItem()?.also {
            selectionFunction.performAction(selectionFunction.selectionType, it)
            selectionFunction.performActionWith(selectionFunction.selectionType, it, false)
        }
    }

}
