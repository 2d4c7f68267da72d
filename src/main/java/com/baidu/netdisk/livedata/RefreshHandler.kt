/*
 * Debounces refreshes: the first request queues a message delayed by intervalTime, and later
 * requests are dropped while it is pending. When the message fires, it calls the referenced
 * ICommand's reload.
 */
package com.baidu.netdisk.livedata

import android.os.Message
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler

class RefreshHandler(private val intervalTime: Long, command: ICommand): WeakFragmentHandler<ICommand>(command) {

    override fun handleReferencedMessage(host: ICommand, msg: Message) {
        if (msg.what == MSG_REFRESH){
            host.reload()
        }
    }

    fun requestRefresh() {
        if (hasMessages(MSG_REFRESH)) {
            return
        } else {
            sendEmptyMessageDelayed(MSG_REFRESH,intervalTime)
        }
    }

    companion object {
        private const val MSG_REFRESH = 99
    }
}
