/*
 * Registers a condition with PerformanceManager that reads an integer from AppConfig4 and answers
 * true only when that value equals 1.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.diagnostics.performance.PerformanceManager

/**
 * ANR 监控注册
 * 由 [PerformanceManager] + AppConfig4 组成，用于决定是否启用 ANR 监控。
 */
class AnrMonitorRegister {
    companion object {

        fun init() {
            PerformanceManager.setAnrMonitorCondition {
                AppConfig4.getInstance().getInt("is_need_init_anr_monitor ") == 1
            }
        }
    }
}
