/*
 * Clears the dim-behind flag; has no effect when the dialog lacks a window.
 */
package com.baidu.netdisk.ui.dialog

import android.app.Dialog
import android.view.WindowManager

fun Dialog.removeDim() {
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
