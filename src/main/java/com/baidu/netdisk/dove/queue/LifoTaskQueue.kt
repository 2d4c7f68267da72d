/*
 * A LinkedBlockingDeque of DoveRequest whose contains, remove and size overrides only pass through
 * to the deque, so its behaviour is unchanged.
 */
package com.baidu.netdisk.dove.queue

import com.baidu.netdisk.dove.DoveRequest

import java.util.concurrent.LinkedBlockingDeque

internal class LifoTaskQueue : LinkedBlockingDeque<DoveRequest>() {

    override fun contains(element: DoveRequest?): Boolean {
        return super.contains(element)
    }

    override fun remove(element: DoveRequest?): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size
}
