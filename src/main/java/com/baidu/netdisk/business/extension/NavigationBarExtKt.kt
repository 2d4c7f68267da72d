/*
 * Sets decor view system UI flags that hide the navigation and status bars.
 */
package com.baidu.netdisk.business.extension

import android.os.Build
import android.view.View
import android.view.Window

fun Window.hideNavigationBar() {
    // From KitKat on, immersive sticky lets swiped-in bars hide again by themselves. Earlier
    // versions use low profile instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } else {
        this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}

fun Window.fullScreen() {
    // Also lays content out behind the navigation bar, and this runs with no API level check.
    this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}
