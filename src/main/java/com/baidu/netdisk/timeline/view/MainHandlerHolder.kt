package com.baidu.netdisk.timeline.view

import android.os.Handler
import android.os.Looper

/**
 * Holds a shared main-thread [Handler] for delayed tasks.
 */
object MainHandlerHolder {
    private const val REFRESH_DELAY_MS = 1000L
    const val DEFAULT_TIMEOUT_MS = 4000L
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {}

}
