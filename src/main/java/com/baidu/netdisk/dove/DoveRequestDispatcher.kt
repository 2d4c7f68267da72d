/*
 * Wraps one request; submit enqueues it with the DoveManager singleton, then triggers a new
 * DoveReporter.
 */
package com.baidu.netdisk.dove

import com.baidu.netdisk.dove.manager.DoveManager
import com.baidu.netdisk.dove.scheduler.DoveReporter

/**
 * 请求代理类
 */
class DoveRequestDispatcher(private val request: DoveRequest) {

    fun submit() {
        DoveManager.getInstance().enqueue(request)
        DoveReporter().trigger()
    }
}
