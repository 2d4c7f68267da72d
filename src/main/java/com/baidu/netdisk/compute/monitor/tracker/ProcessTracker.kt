/*
 * Builds an AppProcesses from process ids, keeping one ProcessMemoryReader result per id in input
 * order.
 */
package com.baidu.netdisk.compute.monitor.tracker

import android.content.Context

import com.baidu.netdisk.compute.monitor.model.AppProcesses
import com.baidu.netdisk.compute.monitor.model.ProcessMemoryReader
import com.torsavio.kotlin.extension.Tag

@Tag("AppTracker")
class ProcessTracker {

    fun trackProcesses(pids: IntArray, context: Context): AppProcesses {
        return AppProcesses(
                pids.asSequence().map {
                    // Creates a new reader for each id; an empty pid array gives an empty result.
                    ProcessMemoryReader(context).processMemory(it)
                }.toList().toTypedArray()
        )
    }
}
