/*
 * Starts HomePageManageActivity for a result under the given request code; a null activity does
 * nothing.
 */
@file:JvmName("HomePageManageLauncher")

package com.baidu.flutter.netdisk.homepagemanage

import android.app.Activity
import android.content.Intent

fun launch(activity: Activity?, requestCode: Int) {
    activity?.startActivityForResult(Intent(activity,
        HomePageManageActivity::class.java),
        requestCode)
}
