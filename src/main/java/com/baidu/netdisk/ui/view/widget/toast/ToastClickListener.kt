/*
 * Runs the caller's click listener, then asks ToastHelper to dismiss the bottom or top float view
 * with zero delay.
 */
package com.baidu.netdisk.ui.view.widget.toast

import android.view.View

/**
 * Toast点击回调
 * @param isBottom true=底部toast, false=顶部toast
 */
internal class ToastClickListener(
    val listener: View.OnClickListener?,
    val uiToast: ToastHelper,
    val isBottom: Boolean = true
) : View.OnClickListener {

    private var clicked = false

    override fun onClick(v: View?) {
        // Later clicks are ignored, so the listener runs once per toast.
        if (clicked) {
            return
        }
        clicked = true
        listener?.onClick(v)

        if (isBottom) {
            uiToast.scheduleBottomDismiss(0)
        } else {
            uiToast.scheduleTopDismiss(0)
        }
    }
}
