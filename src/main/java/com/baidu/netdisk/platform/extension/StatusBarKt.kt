/*
 * Window extensions that let page content draw under the status bar and set the bar's colour and
 * icon shade. Every function acts only on API 23 (M) and above; on older versions it does nothing
 * and skips afterImmersed. immerseStatusBar delegates to immerseStatusBarWithColor with white and
 * light-bar icons. Each function assigns decorView.systemUiVisibility outright instead of adding
 * flags, so a later call replaces flags set by an earlier one. The callback runs after the window
 * changes are applied.
 */
package com.baidu.netdisk.platform.extension

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat

/**
 * 沉浸式状态栏
 * 页面的内容去到状态栏
 * 状态栏为白色，图标字体为黑色
 */
fun Window.immerseStatusBar(afterImmersed: (() -> Unit)? = null) {
    immerseStatusBarWithColor(Color.WHITE, true, afterImmersed)
}

/**
 * 沉浸式状态栏
 * 页面的内容去到状态栏
 */
fun Window.immerseStatusBarWithColor(color: Int,
                                     isWhiteFont: Boolean,
                                     afterImmersed: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // statusBarColor only takes effect with the translucent flag cleared and system bar
        // background drawing enabled.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
        // LIGHT_STATUS_BAR draws dark icons, so isWhiteFont = true means a light bar with dark
        // text, as the white background of immerseStatusBar needs.
        val option = if (isWhiteFont) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        decorView.systemUiVisibility = option
        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)?.run {
            ViewCompat.setFitsSystemWindows(this, false)
            ViewCompat.requestApplyInsets(this)
        }
        afterImmersed?.invoke()
    }
}

/**
 * 沉浸式透明状态栏
 * 页面的内容去到状态栏
 * isWhiteFont 状态栏图标和字体 true 黑色， false 白色
 */
fun Window.immerseTransparentStatusBar(isWhiteFont: Boolean = false,
                                       afterImmersed: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        statusBarColor = Color.TRANSPARENT
        val option = if (isWhiteFont) {
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE))
        } else {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE places content behind the transparent bar while
            // keeping reported insets steady.
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        decorView.systemUiVisibility = option
        afterImmersed?.invoke()
    }
}

/**
 * 隐藏状态栏
 */
fun Window.hideStatusBar(afterImmersed: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Overwrites all earlier visibility flags, including light-bar and layout flags.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        afterImmersed?.invoke()
    }
}
