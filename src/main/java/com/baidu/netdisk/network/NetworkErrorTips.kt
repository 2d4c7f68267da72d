package com.baidu.netdisk.network

import android.content.Context

/**
 * The network error tip a list shows once when its request fails for want of a network: the
 * message (101 the dialog, 100 a toast) goes to the app's message handler, as NetworkChecker
 * sends it.
 */
object NetworkErrorTips {
    @JvmStatic
    fun show(what: Int, arg1: Int, arg2: Int, context: Context) =
        MessageDispatcher.sendMessageWithContext(what, arg1, arg2, context)
}
