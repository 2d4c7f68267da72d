/*
 * Wraps another Handler and forwards each message to its handleMessage. Any exception thrown there
 * is caught and its message logged at debug level instead of propagating.
 */
package com.baidu.netdisk.ui.view.widget.toast

import android.os.Handler
import android.os.Message
import com.baidu.netdisk.ui.utils.log.Logger

class SafeHandler(val handler: Handler) : Handler() {

    private val tag = "UISafeHandler"

    // 转发给被包装的 handler，异常只记录日志不抛出
    override fun handleMessage(msg: Message?) {
        runCatching {
            handler.handleMessage(msg)
        }.exceptionOrNull()?.also {
            Logger.d(tag, "ignore ${it.message}")
        }
    }
}
