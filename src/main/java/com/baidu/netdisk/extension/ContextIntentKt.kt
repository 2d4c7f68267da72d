/*
 * Starts an activity from any Context, first adding the new-task flag when the caller needs it.
 */
package com.baidu.netdisk.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

infix fun Context.startActivityForCheckNewTask(intent: Intent) {
    // Non-Activity contexts must start activities in a new task.
    if (this !is Activity && (intent.flags and FLAG_ACTIVITY_NEW_TASK) == 0) {
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
