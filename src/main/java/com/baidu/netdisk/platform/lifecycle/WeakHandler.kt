/*
 * Handler, on the main looper by default, that holds its host weakly and passes each message with
 * the host to handleHostMessage; after the host is collected, messages are dropped.
 */
package com.baidu.netdisk.platform.lifecycle

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

abstract class WeakHandler<T> @JvmOverloads constructor(host: T, looper: Looper? = Looper.getMainLooper()) : Handler(looper) {

    private val hostRef = WeakReference(host)

    override fun handleMessage(msg: Message) {
        hostRef.get()?.let {
            handleHostMessage(it, msg)
        }
    }

    abstract fun handleHostMessage(host: T, msg: Message)

}
