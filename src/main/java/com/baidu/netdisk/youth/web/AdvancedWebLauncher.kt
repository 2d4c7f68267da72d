/*
 * Builds an intent for AdvancedWebActivity that carries the URL under "extra_url" and an optional
 * ResultReceiver under RESULT_RECEIVER_KEY. openAdvancedWebPage builds this intent and starts it.
 * A null context, or a null or empty URL, yields no intent and a false return.
 */
package com.baidu.netdisk.youth.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.ResultReceiver

/**
 * 打开 AdvancedWebActivity 页面，可传入 ResultReceiver 回调，通知宿主页面 Webview 返回状态
 */
private const val UNUSED_CODE = 437
const val VIEW_HEIGHT_KEY = "view_height"
/**
 * WebLauncher.getDefaultViewHeight returns this value unchanged.
 */
const val DEFAULT_VIEW_HEIGHT = -1000
const val RESULT_RECEIVER_KEY = "result_receiver_key"

fun openAdvancedWebPage(
    context: Context?,
    url: String?,
    resultReceiver: ResultReceiver? = null
): Boolean {
    val intent = createAdvancedWebIntent(context, url, resultReceiver)
    if (intent != null) {
        context?.startActivity(intent)
        return true
    }
    return false
}

fun createAdvancedWebIntent(
    context: Context?,
    url: String?,
    resultReceiver: ResultReceiver? = null
): Intent? {
    return if (context != null && !url.isNullOrEmpty()) {
        Intent(context, AdvancedWebActivity::class.java).apply {
            putExtra("extra_url", url)
            putExtra(RESULT_RECEIVER_KEY, resultReceiver)
            // Starting an activity from a non-Activity context needs a new task. This assignment
            // also replaces any other flags.
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    } else {
        null
    }
}
