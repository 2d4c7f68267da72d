/*
 * Keeps one process-wide controller that registers a headset-plug broadcast receiver on the
 * application context and later unregisters it. The receiver is created once and reused by every
 * later register call.
 */
package com.baidu.netdisk.wire.control

import android.content.Intent
import android.content.IntentFilter
import com.baidu.netdisk.kernel.BaseApplication

class HeadsetController {
    var headsetReceiver: HeadsetPlugReceiver? = null

    fun registerReceiver() {
        if (headsetReceiver === null) {
            headsetReceiver = HeadsetPlugReceiver()
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        BaseApplication.mContext.registerReceiver(headsetReceiver, filter)
    }

    fun unregisterReceiver() {
        if (headsetReceiver !== null) {
            // The field is not cleared here, so the next register reuses the same receiver.
            BaseApplication.mContext.unregisterReceiver(headsetReceiver)
        }
    }

    companion object Factory {
        /**
         * Synchronized lazy builds the controller once even when several threads first read
         * instance together.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HeadsetController() }
        val instance: HeadsetController
            get() = lazyInstance.value
    }
}
