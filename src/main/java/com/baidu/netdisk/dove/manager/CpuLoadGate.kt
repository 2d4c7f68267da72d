/*
 * Decides whether CPU usage, as a whole percentage, is at or below a threshold. It samples
 * CpuMonitor at most once per 50 ms window and answers from the cached value in between.
 */
package com.baidu.netdisk.dove.manager

import com.baidu.netdisk.dove.cpu.CpuMonitor
import com.baidu.netdisk.dove.log.DoveLogger

internal class CpuLoadGate {

    private var lastCheckTime = 0L
    private var lastUsage = 0

    /**
     * 判断 cpu 是否处于空闲状态
     */
    fun isBelowThreshold(usageThreshold: Int): Boolean {
        // 如果使用率设置为0，说明后台任务不想运行
        if (usageThreshold <= 0) {
            return false
        }
        // 如果使用率设置为100，表明后台任务不会受到 cpu 限制
        if (usageThreshold >= 100) {
            return true
        }

        // cpu 使用率每 50 ms 更新一次
        val currentTime = System.currentTimeMillis()
        DoveLogger().d("间隔时间 = ${currentTime - lastCheckTime}")
        // Example: a call 30 ms after the last sample compares the stored lastUsage instead of
        // reading sysfs again.
        if (currentTime - lastCheckTime <= 50) {
            return lastUsage <= usageThreshold
        }

        // If sampling throws, usage stays 0, so the check passes.
        var usage = 0
        try {
            // A fresh CpuMonitor re-reads the core count and frequency limits on every sample.
            CpuMonitor().let {
                usage = (it.computeUsage(it.readFrequencies()) * 100).toInt()
            }
        } catch (e: Exception) {
        }
        // 更新时间戳
        lastCheckTime = currentTime
        // 记录当前 cpu 使用率
        lastUsage = usage
        DoveLogger().d("cpu使用率 = $usage")

        return usage <= usageThreshold
    }

}
