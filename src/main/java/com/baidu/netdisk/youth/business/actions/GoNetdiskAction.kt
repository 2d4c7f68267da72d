/*
 * Tries to launch a fixed external app by its package name and, if that fails, opens a fallback
 * web page with a view intent.
 */
package com.baidu.netdisk.youth.business.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class GoNetdiskAction(val context: Context) : BaseAction(context) {
    override fun performClick() {
        super.performClick()
        // A missing launch intent and an exception while starting both give false, which triggers
        // the fallback.
        val openResult = runCatching {
            context.packageManager.getLaunchIntentForPackage("com.baidu.netdisk")
                ?.let {
                    context.startActivity(it)
                    true
                }
                ?: false
        }.getOrDefault(false)
        if (!openResult) {
            val fallbackIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://activity.example/mbox/4a83ad9c62/matrixInvokePage")
            )
            // A failure here is swallowed, so the click may end up doing nothing.
            runCatching {
                // Starting an activity from a non-activity context needs the new-task flag.
                if (context !is Activity) {
                    fallbackIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                context.startActivity(fallbackIntent)
            }
        }
    }

    override fun type(): String {
        return GoNetdiskConstants.GO_NETDISK_TYPE
    }
}
