/*
 * Starts the recycle bin screen with an explicit Intent from the given activity, adding no extras
 * or flags.
 */
package com.baidu.netdisk.youth.component

import android.app.Activity
import android.content.Intent
import com.baidu.recyclerbin.RecycleBinActivity
import com.torsavio.kotlin.extension.Tag

/**
 * 回收站的拉起
 */
object RecycleBinLauncher {

    @Tag("startRecycleBin")
    fun startRecycleBin(activity: Activity) {
        activity.startActivity(Intent(activity, RecycleBinActivity::class.java))
    }
}
