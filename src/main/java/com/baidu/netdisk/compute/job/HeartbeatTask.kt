/*
 * Timer task that only logs a debug heartbeat with the current time.
 */
package com.baidu.netdisk.compute.job

import com.torsavio.kotlin.extension.d

class HeartbeatTask : java.util.TimerTask() {
    override fun run() {
        d("heartbeat at ${System.currentTimeMillis()}")
    }

}
