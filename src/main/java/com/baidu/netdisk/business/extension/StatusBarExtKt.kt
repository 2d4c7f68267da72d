/*
 * Window extensions that color the system bars, or make the status bar transparent, and choose
 * light or dark status bar icons. The immerse and hide functions act only on API 23 and above, and
 * they run the optional block only there. Each one replaces the decor view's whole
 * systemUiVisibility, which drops flags set earlier, such as those from NavigationBarExtKt.
 */
package com.baidu.netdisk.business.extension

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

fun Window.setNavigationMenuColor(color: Int = Color.WHITE) {
    // Sets navigationBarColor with no version check. The property exists from API 21.
    navigationBarColor = color
}

/**
 * 文字/图标为黑色
 */
fun Window.immerseStatusBar(@ColorRes colorRes: Int, block: (() -> Unit)? = null) {
    // Delegates with isDarkText true, so the icons are dark.
    this.immerseStatusBar(colorRes, true, block)
}

/**
 * @param isDarkText: @param colorRes 为亮色时，文字/图标是否为黑色
 */
fun Window.immerseStatusBar(@ColorRes colorRes: Int, isDarkText: Boolean, block: (() -> Unit)? = null) {
    val color = ContextCompat.getColor(this.context, colorRes)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Translucent status must be cleared and system bar backgrounds drawn, or statusBarColor
        // has no effect.
        this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.statusBarColor = color

        @Suppress("DEPRECATION")
        var option = if (isDarkText) {
            // The light status bar flag gives dark icons and exists from API 23, which matches the
            // version check.
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag.
            View.SYSTEM_UI_FLAG_VISIBLE
        }
        @Suppress("DEPRECATION")
        this.decorView.systemUiVisibility = option

        // 内容视图不再为系统栏预留空间，并重新分发 insets
        val contentView: ViewGroup = this.findViewById(android.R.id.content)
        // Only the first child of the content frame is changed. A missing child is skipped.
        contentView.getChildAt(0)?.apply {
            ViewCompat.setFitsSystemWindows(this, false)
            ViewCompat.requestApplyInsets(this)
        }

        block?.invoke()
    }
}

/**
 * @param isDarkText: true -> 黑色文字/图标 false -> 白色
 */
fun Window.immerseTransparentStatusBar(isDarkText: Boolean = false, block: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw beneath the transparent status
        // bar, with stable insets as the bars show or hide.
        statusBarColor = Color.TRANSPARENT

        @Suppress("DEPRECATION")
        var option = if (isDarkText) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = option or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        block?.invoke()
    }
}

fun Window.hideStatusBar(block: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        block?.invoke()
    }
}
