/*
 * Makes touches anywhere on the receiver view go to targetView through a TouchDelegate.
 */
package com.baidu.netdisk.ui.touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * 将本View整个区域内的触摸事件代理给[targetView]，在布局完成后设置
 */
fun View.delegateTouchRect(targetView: View) {
    // Posting defers the read so width and height are measured values rather than 0.
    this.post {
        val rect = Rect(0, 0, width, height)
        val touchDelegate = TouchDelegate(rect, targetView)
        this.touchDelegate = touchDelegate
    }
}
