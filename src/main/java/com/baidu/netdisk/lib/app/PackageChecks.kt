@file:JvmName("PackageChecks")

package com.baidu.netdisk.lib.app

import android.content.Context

private const val PACKAGE_NAME = "com.baidu.netdisk"

/**
 * 三星的包名
 */
private const val SAMSUNG_PACKAGE_NAME = "com.baidu.netdisk.samsung"

/**
 * 青年版包名
 */
private const val YOUTH_PACKAGE_NAME = "com.baidu.netdisk.youth"

/**
 * Exact match against the package name, so the Samsung and youth variants return false here.
 */
fun isMainApp(context: Context): Boolean {
    return PACKAGE_NAME == context.packageName
}

fun isSamsungApp(context: Context): Boolean {
    return SAMSUNG_PACKAGE_NAME == context.packageName
}

fun isYouthApp(context: Context): Boolean {
    return YOUTH_PACKAGE_NAME == context.packageName
}

/**
 * The youth app shows no member (VIP) guides: where a guide would offer a membership, a plain
 * text is shown instead.
 */
fun isVipGuideDisabled(context: Context): Boolean {
    return isYouthApp(context)
}
