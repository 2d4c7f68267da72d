/*
 * Maps each device status sample to a pair of flags and updates the shared state on MonitorManager
 * as it goes. The pair's first flag means a temperature was read and monitoring is not paused. The
 * second flag means the battery is low or the device is throttled.
 */
package com.baidu.netdisk.compute.monitor

import androidx.arch.core.util.Function
import com.baidu.netdisk.compute.monitor.model.DeviceStatus
import com.torsavio.kotlin.extension.d

internal object MonitorStateMapper : Function<DeviceStatus, Pair<Boolean, Boolean>?> {
    override fun apply(deviceStatus: DeviceStatus): Pair<Boolean, Boolean>? {
        val temperature = deviceStatus.cpuTemperature
        // A missing temperature becomes -1.0, so it stays below any threshold of -1.0 or more.
        val tempValue = temperature ?: -1.0
        if (MonitorManager.lastTemperature == null) {
            MonitorManager.lastTemperature = deviceStatus.cpuTemperature
        }
        if (MonitorManager.lastBattery == null) {
            MonitorManager.lastBattery = deviceStatus.battery
        }
        // This compares against the previous call's battery reading, so a change from null to a
        // value also counts.
        if (MonitorManager.lastReportedBattery != deviceStatus.battery) {
            MonitorManager.batteryChanged = true
        }
        MonitorManager.lastReportedBattery = deviceStatus.battery
        val hasTemperature = temperature != null
        if (MonitorManager.paused) {
            MonitorManager.throttled = false
        } else if (tempValue >= MonitorManager.thresholds.tempThreshold) {
            d("起始温度高")
            // A reading 5 or more above the threshold is treated as suspect rather than hot. For
            // example, with a threshold of 40, a reading of 45 is suspect and a reading of 44
            // throttles.
            if (d(tempValue) >= MonitorManager.thresholds.tempThreshold + 5) {
                d("温度高于阈值太高，可能是取出数据无效")
                if (MonitorManager.sampling) {
                    d("第${MonitorManager.sampleCount}次采样")
                    // 采样次数未满时暂不输出结果
                    if (MonitorManager.sampleCount++ < 5) {
                        return null
                    }
                    MonitorManager.sampling = false
                } else {
                    d("采样结束")
                    MonitorManager.sampleFinished = true
                    MonitorManager.batteryChanged = true
                    MonitorManager.throttled = false
                }
            } else {
                d("挂起")
                MonitorManager.throttled = true
            }
        } else if (MonitorManager.throttled && tempValue <= MonitorManager.thresholds.tempRecovery) {
            MonitorManager.throttled = false
        }
        val battery = deviceStatus.battery
        val isLowBattery = battery != null &&
            battery <= LOW_BATTERY_LEVEL &&
            !deviceStatus.isCharging
        // Nothing here clears paused. Once it is set, later calls keep throttled false and the
        // first flag false.
        if (deviceStatus.isCharging) {
            MonitorManager.paused = true
        }
        return Pair(hasTemperature && !MonitorManager.paused, isLowBattery || MonitorManager.throttled)
    }
}
