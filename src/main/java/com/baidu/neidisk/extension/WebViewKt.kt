/*
 * Extension that makes a WebView show no background of its own, so whatever lies behind it shows
 * through.
 */
package com.baidu.neidisk.extension

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.webkit.WebView

fun WebView.setTransparent() {
    setBackgroundColor(Color.TRANSPARENT)
    // The replacement drawable draws nothing, ignores alpha and colour filters, and reports
    // PixelFormat.TRANSPARENT.
    background = object : Drawable() {
        override fun draw(canvas: Canvas) {

        }

        override fun setAlpha(alpha: Int) {

        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSPARENT
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {

        }
    }
    background.alpha = 0
}
