/*
 * Dismisses the dialog only when it is non-null and showing, so it can be called on a null
 * reference or on an already hidden dialog.
 */
package com.baidu.netdisk.business.extension

import android.app.Dialog

fun Dialog?.dismissIfShowing() {
    if (this != null && this.isShowing) {
        dismiss()
    }
}
