/*
 * Wraps one Long for each tracked process, as built by ProcessTracker.
 */
package com.baidu.netdisk.compute.monitor.model

import com.torsavio.kotlin.extension.Tag

@Tag("App")
class AppProcesses(
        val processIds: Array<Long>
)
