/*
 * Implements AddUploadCallback by delegating to FlowAlertDialogs, without holding any state of its
 * own.
 */
package com.baidu.netdisk.ui.localfile.upload

import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs
import com.baidu.netdisk.transferlist.AddUploadCallback
import com.baidu.netdisk.ui.manager.DialogCtrListener

/**
 * 上传对话框回调实现
 */
class UploadDialogCallback : AddUploadCallback {

    /**
     * Each callback forwards directly to FlowAlertDialogs. onShowSingkilDialog passes a null
     * listener.
     */
    override fun isCanShowNonWifiAlertDialog(): Boolean {
        return FlowAlertDialogs.isCanShowNonWifiAlertDialog()
    }

    override fun showNonWiFiAlertUploadDialog(listener: DialogCtrListener?) {
        FlowAlertDialogs.showNonWiFiAlertUploadDialog(listener)
    }

    /**
     * Reports whether FlowAlertDialogs is currently showing a dialog.
     */
    override fun isShowing() = FlowAlertDialogs.isShowing()

    override fun onShowSingkilDialog() {
        FlowAlertDialogs.showSingkilDialog(null)
    }

}
