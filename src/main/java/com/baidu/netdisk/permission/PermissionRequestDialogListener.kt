/*
 * Handles the buttons of the introductory dialog shown before the system permission prompt, using
 * the host PermissionDialogActivity for the request, the statistics and finishing.
 */
package com.baidu.netdisk.permission

import com.baidu.netdisk.ui.manager.DialogCtrListener

class PermissionRequestDialogListener internal constructor(private val info: PermissionInfo, private val activity: PermissionDialogActivity) : DialogCtrListener {
    override fun onOkBtnClick() {
        // A tap that arrives while the activity is finishing is ignored, so no system prompt is
        // raised for a closing screen.
        if (activity.isFinishing) return
        activity.operation.requestPermissions(activity, info.permissions)
        activity.statisticsDialog(if (activity.isCoverInstall) "cover_install_permission_request_dialog_know_btn_click"
        else "first_install_permission_request_dialog_know_btn_click", info.PermissionType)
    }

    override fun onCancelBtnClick() {
        // Cancel only closes the screen when comeType is 1, with no transition animation; for
        // other values the tap does nothing here.
        if (activity.comeType == 1) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }
}
