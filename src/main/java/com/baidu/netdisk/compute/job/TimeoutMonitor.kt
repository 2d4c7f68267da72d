/*
 * pause creates a daemon Timer that runs HeartbeatTask immediately and then every 10 seconds.
 * resume and end cancel the current timer, and both are no-ops before any pause.
 */
package com.baidu.netdisk.compute.job

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 任务挂起期间定时发送心跳
 */
@Tag("JobDaemon")
class TimeoutMonitor(private val endTime: Long) {


    private var timer: java.util.Timer? = null

    private val period = 10 * 1000L // 模拟每10s发送心跳

    fun resume() {
        timer?.cancel()
    }

    fun pause() {
        timer = java.util.Timer(true).apply {
            schedule(HeartbeatTask(), 0, period)
        }
    }

    fun end() {
        d("end")
        timer?.cancel()

    }

    fun start() {

    }


}
