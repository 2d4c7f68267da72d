/*
 * Returns available system memory by building a new MemoryReader on every call.
 */
package com.baidu.netdisk.compute.monitor.tracker

import android.content.Context

import com.baidu.netdisk.compute.monitor.model.MemoryReader
import com.torsavio.kotlin.extension.Tag

@Tag("ResourceTracker")
class SystemResourceTracker {

    fun availableMemory(context: Context): Long = MemoryReader(context).availableMemory
}
