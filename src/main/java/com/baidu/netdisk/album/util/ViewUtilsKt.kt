/*
 * Sets a view's width and height by changing its layout params and assigning them back, so that
 * the setter runs.
 */
package com.baidu.netdisk.album.util

import android.view.View

fun View.updateHW(width: Int, height: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}
