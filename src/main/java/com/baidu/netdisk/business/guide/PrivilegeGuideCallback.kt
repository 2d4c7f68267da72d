/*
 * Open IDialogGuideCallback with empty bodies for all six events, so subclasses override only the
 * events they need.
 */
package com.baidu.netdisk.business.guide

import android.app.Dialog

open class PrivilegeGuideCallback: IDialogGuideCallback {
    override fun onDialogShown(dialog: Dialog?) {

    }

    override fun onConfirm() {
    }

    override fun onCancel() {
    }

    override fun onBuyProductSuccess(type: String?) {
    }

    override fun onClose() {
    }

    override fun onDismiss() {
    }
}
