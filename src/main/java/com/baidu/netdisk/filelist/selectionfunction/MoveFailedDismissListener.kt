/*
 * Dialog listener that closes the failed-list dialog it holds when OK is pressed; pressing cancel
 * does nothing.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog

/**
 * 点击确定时关闭失败列表弹框
 */
class MoveFailedDismissListener(private val dialog: TaskQueryFailedListDialog) : DialogCtrListener {

    override fun onOkBtnClick() {
        dialog.dismiss()
    }

    override fun onCancelBtnClick() {
    }
}
