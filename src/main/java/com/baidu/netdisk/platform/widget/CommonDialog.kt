package com.baidu.netdisk.platform.widget

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

/**
 * The platform's confirm dialog (the permission manager's rationale): a title, a message, a confirm
 * button and a cancel button; cancelling, by the button or by leaving the dialog, runs the cancel
 * action.
 */
class CommonDialog private constructor() {

    class Builder(private val activity: Activity) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var confirmText: CharSequence = activity.getString(android.R.string.ok)
        private var confirm: (() -> Unit)? = null
        private var cancel: (() -> Unit)? = null

        fun setTitle(title: CharSequence) = apply { this.title = title }

        fun setContent(content: CharSequence) = apply { this.content = content }

        fun setConfirmText(text: CharSequence) = apply { confirmText = text }

        fun onConfirm(action: () -> Unit) = apply { confirm = action }

        fun onCancel(action: () -> Unit) = apply { cancel = action }

        fun show(): Dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(confirmText) { _, _ -> confirm?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> cancel?.invoke() }
            .setOnCancelListener { cancel?.invoke() }
            .show()
    }
}
