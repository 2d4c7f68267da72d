/*
 * Long-click callback for the finished-transfer list. It shows the fragment's edit view, reports
 * the current selection count, redraws all rows so their checkboxes appear, and consumes the
 * event.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

import androidx.fragment.app.FragmentActivity

class SelectModeLongClickListener(
    private val adapter: FinishedTransferAdapter,
    private val activity: FragmentActivity,
    private val fragment: FinishedTransferFragment
) : Function1<FinishedTransferAdapter.ViewHolder, Boolean> {
    override fun invoke(holder: FinishedTransferAdapter.ViewHolder): Boolean {
        fragment.showEditView()
        fragment.onSelectCountChange(adapter.selectedTasks.size)
        adapter.notifyDataSetChanged()
        return true
    }
}
