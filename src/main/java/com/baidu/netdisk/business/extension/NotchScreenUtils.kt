/*
 * Entry points for notch and navigation bar handling. adaptActivity makes the activity full
 * screen. applyWindowInsets installs NotchInsetListener so the view is padded by the cutout
 * insets. getNavigationBarHeightPx measures the navigation bar using the application context.
 */
package com.baidu.netdisk.business.extension

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.NavigationBarUtils
import com.bralatec.themeskin.util.StatusBarUtils2

object NotchScreenUtils {

    /**
     * Log tag that NotchInsetListener also uses.
     */
    const val TAG = "NotchScreenUtils"

    fun adaptActivity(activity: Activity) {
        activity.setFullScreen()
    }

    fun applyWindowInsets(view: View) {
        // setOnApplyWindowInsetsListener exists from API 20, so earlier versions get no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            view.setOnApplyWindowInsetsListener(NotchInsetListener)
        }
    }

    /**
     * 获取虚拟按键的高度
     */
    fun getNavigationBarHeightPx(): Int {
        var result = 0
        val metrics = DisplayMetrics()
        val realMetrics = DisplayMetrics()
        val context = BaseApplication.getContext()
        val windowsManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowsManager != null) {
            // getMetrics gives the height usable by apps, and getRealMetrics gives the full
            // display height. Their gap shows whether a navigation bar takes up space.
            windowsManager.getDefaultDisplay().getMetrics(metrics)
            windowsManager.getDefaultDisplay().getRealMetrics(realMetrics)
            //获取NavigationBar 高度
            val navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(context)

            //屏幕实际高度与可用高度之差足以容纳虚拟按键时才计入，否则返回 0
            if (realMetrics.heightPixels - metrics.heightPixels >= navigationBarHeight) {
                // For example, real 2340, usable 2214 and bar 126 give 126 >= 126, so 126 is
                // returned. A gap of 0 returns 0.
                result = navigationBarHeight
            }
        }
        return result

    }
}
