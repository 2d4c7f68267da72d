package com.baidu.searchbox.services.scancode.log

/**
 * Called from the single background executor thread, not the main thread.
 */
interface HttpCallbackListener {
    fun onSuccess()

    fun onError()
}
