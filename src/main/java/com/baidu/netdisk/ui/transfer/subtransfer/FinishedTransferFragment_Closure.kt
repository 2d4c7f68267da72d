/*
 * Turns a multi-choice dialog click into deletion: the checkbox state and the delete listener's
 * selected tasks go to TaskFileHelper.deleteTasks, and when it reports finishing, the fragment
 * leaves edit mode.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

import android.content.DialogInterface

internal class FinishedTransferFragment_Closure(
    private val taskFileHelper: TaskFileHelper,
    private val deleteClickListener : DeleteClickListener
) : DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        taskFileHelper.deleteTasks(
            isChecked,
            deleteClickListener.adapter.selectedTasks,
            object : TaskFileHelper.Callback {
                override fun onDeleteFinished() {
                    deleteClickListener.fragment.showNormalView()
                }
            })
    }
}
