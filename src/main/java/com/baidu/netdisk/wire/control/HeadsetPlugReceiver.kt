/*
 * Reacts to headset-plug broadcasts by reading the integer "state" extra: 0 unregisters the
 * media-button receiver, 1 creates it on first use with the application context and registers it.
 * Broadcasts lacking the extra, or carrying any other value, change nothing.
 */
package com.baidu.netdisk.wire.control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.NetDiskLog

class HeadsetPlugReceiver : BroadcastReceiver() {

    /**
     * Null until the first plug-in broadcast, then kept so later unplug and plug events act on the
     * same instance.
     */
    private var mMediaButtonEventReceiver: MediaButtonEventReceiver? = null

    override fun onReceive(context: Context, intent: Intent) {
        // 监听插拔耳机
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0) {
                mMediaButtonEventReceiver?.unregisterHeadsetReceiver()
                NetDiskLog.d(TAG, "headset not connected")
            } else if (intent.getIntExtra("state", 0) == 1) {
                if (mMediaButtonEventReceiver === null) {
                    mMediaButtonEventReceiver = MediaButtonEventReceiver(BaseApplication.mContext)
                }
                mMediaButtonEventReceiver?.registerHeadsetReceiver()
                NetDiskLog.d(TAG, "headset connected")
            }
        }
    }

    companion object {
        private const val TAG = "HeadsetPlugReceiver"
    }

}
