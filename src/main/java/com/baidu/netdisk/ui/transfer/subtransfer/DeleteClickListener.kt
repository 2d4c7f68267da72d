/*
 * On a click, builds a TaskFileHelper for the activity and shows its delete dialog, passing it a
 * FinishedTransferFragment_Closure that holds the helper and this listener.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * 弹出删除任务的对话框
 */
class DeleteClickListener(
    val adapter: FinishedTransferAdapter,
    val activity: FragmentActivity,
    val fragment: FinishedTransferFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val helper = TaskFileHelper(activity)
        helper.showDeleteDialog(
            FinishedTransferFragment_Closure(helper, this)
        )
    }
}
