/*
 * Activity extensions: a full-screen layout that is applied only when the window reports a display
 * cutout, and ViewModel lookup scoped to a FragmentActivity. setFullScreen relies on
 * isNotchScreen, so below API level P it does nothing.
 */
package com.baidu.netdisk.business.extension

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 设置全屏,包括刘海屏处理
 */
fun Activity.setFullScreen() {
    // When no cutout is detected, the window flags are left as they are. SHORT_EDGES lets content
    // extend into the cutout area on the short edges.
    if (isNotchScreen()) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        val attr = window.attributes
        attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attr
    }
}

/**
 * 判断Activity是否在刘海屏里
 */
fun Activity.isNotchScreen(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
    // rootWindowInsets is null until the decor view is attached, so a call made before attachment
    // returns false.
    return (window?.decorView?.rootWindowInsets?.displayCutout?.boundingRects?.size ?: 0) > 0
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T {
    return ViewModelProvider(this).get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModelWithFactory(factory: ViewModelProvider.Factory): T {
    return ViewModelProvider(this, factory).get(T::class.java)
}
