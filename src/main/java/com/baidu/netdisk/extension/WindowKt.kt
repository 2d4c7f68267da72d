/*
 * Lets window content draw into the display cutout on its short edges, from Android P onward.
 */
package com.baidu.netdisk.extension

import android.os.Build
import android.view.Window
import android.view.WindowManager.LayoutParams

fun Window.fitNotchScreen() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        return
    }
    with(attributes) {
        layoutInDisplayCutoutMode =
            LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Reassigning applies the changed params.
        attributes = this
    }
}
