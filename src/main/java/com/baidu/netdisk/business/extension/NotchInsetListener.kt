/*
 * Window insets listener, installed by NotchScreenUtils.applyWindowInsets, that pads the view by
 * the display cutout's safe insets on API 28 and above. Below that it does nothing.
 */
package com.baidu.netdisk.business.extension

import android.os.Build
import android.view.View
import android.view.WindowInsets
import com.baidu.netdisk.kernel.KernelLog

internal object NotchInsetListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // api 28 及以上，Display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val displayCutout = insets.displayCutout
            if (displayCutout == null) {
                KernelLog.d(NotchScreenUtils.TAG, "非刘海屏")
            } else {
                val boundingRects = displayCutout.boundingRects
                // A cutout with no bounding rects counts as no notch and leaves the padding
                // unchanged.
                if (boundingRects == null || boundingRects.size == 0) {
                    KernelLog.d(NotchScreenUtils.TAG, "非刘海屏")
                } else {
                    KernelLog.d(NotchScreenUtils.TAG, "刘海屏")
                    // Replaces any padding the view already had with the cutout's safe insets.
                    v.setPadding(
                        displayCutout.safeInsetLeft, displayCutout.safeInsetTop,
                        displayCutout.safeInsetRight, displayCutout.safeInsetBottom
                    )
                }
            }
        }
        // Insets are returned unconsumed, so a view group still passes them on to its children.
        return insets
    }
}
