/*
 * Caches the processor count once, and uses 0 if the runtime query throws.
 */
package com.baidu.netdisk.compute.monitor.model

import com.torsavio.kotlin.extension.w

object CpuCores {

    val cpuCount = try {
        Runtime.getRuntime().availableProcessors()
    } catch (e: Exception) {
        w(e)
        0
    }
}
