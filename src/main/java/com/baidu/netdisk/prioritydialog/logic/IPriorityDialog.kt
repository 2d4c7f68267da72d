/*
 * Declares a batch insert, where needClear defaults to true, and a single-record add for priority
 * dialogs.
 */
package com.baidu.netdisk.prioritydialog.logic

import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo

interface IPriorityDialog {

    fun insertPriorityDialog(priorityList:ArrayList<PriorityDialogInfo>,needClear:Boolean = true)

    fun addPriorityDialog(dialogInfo:PriorityDialogInfo)
}
