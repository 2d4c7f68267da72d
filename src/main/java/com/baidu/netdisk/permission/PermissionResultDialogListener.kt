/*
 * Handles the dialog shown after a permission was refused, either sending the user to system
 * settings or ending the flow with a denial.
 */
package com.baidu.netdisk.permission

import android.os.Bundle
import com.baidu.netdisk.ui.manager.DialogCtrListener

class PermissionResultDialogListener internal constructor(private val info: PermissionInfo, private val activity: PermissionDialogActivity) : DialogCtrListener {
    override fun onOkBtnClick() {
        // Confirm opens the settings page for these permissions and keeps the dialog activity
        // alive.
        activity.operation.openPermissionSettings(activity, info.permissions)
        activity.statisticsDialog(if (activity.isCoverInstall) "cover_install_permission_result_dialog_confirm_btn_click"
        else "first_install_permission_result_dialog_confirm_btn_click", info.PermissionType)
    }

    override fun onCancelBtnClick() {
        activity.statisticsDialog(if (activity.isCoverInstall) "cover_install_permission_result_dialog_cancel_btn_click"
        else "first_install_permission_result_dialog_cancel_btn_click", info.PermissionType)
        // Cancel closes the dialog activity and then tells the receiver the request failed. The
        // code is 2, not RESULT_OK_CODE, with result_type 1, which PermissionResultReceiver
        // forwards to the caller as a refusal.
        activity.finishDialogActivity()
        val resultData = Bundle().apply { putInt("result_type", 1) }
        activity.receiver?.send(2, resultData)
    }
}
