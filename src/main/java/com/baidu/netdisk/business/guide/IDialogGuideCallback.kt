/*
 * Callbacks for a dialog-style guide's lifecycle and user actions, including a purchase success
 * that carries an optional type.
 */
package com.baidu.netdisk.business.guide

import android.app.Dialog

interface IDialogGuideCallback {
    fun onDialogShown(dialog: Dialog?)
    fun onConfirm()
    fun onCancel()
    fun onBuyProductSuccess(type: String?)
    fun onClose()
    fun onDismiss()
}
