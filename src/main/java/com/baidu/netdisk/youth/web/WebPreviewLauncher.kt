/*
 * Builds an intent for WebPreviewActivity that carries the URL under "extra_url", and
 * openWebPreview starts it. When the context is null or the URL is null or empty, it returns false
 * and starts nothing.
 */
package com.baidu.netdisk.youth.web

import android.app.Activity
import android.content.Context
import android.content.Intent

fun openWebPreview(context: Context?, url: String?): Boolean {
    val intent = createWebPreviewIntent(context, url)
    if (intent != null) {
        context?.startActivity(intent)
        return true
    }
    return false
}

fun createWebPreviewIntent(context: Context?, url: String?): Intent? {
    return if (context != null && !url.isNullOrEmpty()) {
        Intent(context, WebPreviewActivity::class.java).apply {
            putExtra("extra_url", url)
            // A non-Activity context needs a new task to start an activity.
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    } else {
        null
    }
}
