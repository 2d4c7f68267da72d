/*
 * Checks whether the package named in YOUAVIDEO_PACKAGE is installed, and starts it through its
 * launcher intent. The check scans every installed package, and the launch asks the package
 * manager for that package's launch intent.
 */
package com.baidu.netdisk.ui.preview.image

import android.content.Context
import android.content.Intent

private const val YOUAVIDEO_PACKAGE = "com.baidu.youavideo"

/**
 * 跳转影像App
 */
fun openApp(context: Context, source: String?) {
    launchPackage(context, source)
}

fun isAppInstalled(context: Context): Boolean {
    return queryInstalledPackage(context)
}

private fun queryInstalledPackage(context: Context): Boolean {
    val packageManager = context.packageManager
    val installedApps = packageManager.getInstalledPackages(0)
    for (index in installedApps.indices) {
        // The comparison ignores case, so a package name that differs only in letter case still
        // counts as installed.
        if (YOUAVIDEO_PACKAGE.equals(installedApps[index].packageName, ignoreCase = true)) {
            return true
        }
    }
    return false
}

private fun launchPackage(context: Context, source: String?) {
    val packageManager = context.packageManager
    val launchIntent = packageManager.getLaunchIntentForPackage(YOUAVIDEO_PACKAGE)
    if (launchIntent != null) {
        // NEW_TASK is set because the given context may not be an Activity, and starting an
        // activity from a non-activity context needs a new task.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(launchIntent)
        return
    }
    if (source.isNullOrBlank()) {
        return
    }
}
