/*
 * Assembles a DeviceStatus snapshot from the battery, CPU temperature and Wi-Fi readers, creating
 * each reader new for the call.
 */
package com.baidu.netdisk.compute.monitor.tracker

import android.content.Context

import com.baidu.netdisk.compute.monitor.model.BatteryReader
import com.baidu.netdisk.compute.monitor.model.CpuTemperatureReader
import com.baidu.netdisk.compute.monitor.model.DeviceStatus
import com.baidu.netdisk.compute.monitor.model.WifiChecker
import com.torsavio.kotlin.extension.Tag

@Tag("SystemTracker")
class SystemTracker {
    fun snapshot(context: Context): DeviceStatus {
        // Level and charging state come from one read, so both reflect the same battery intent.
        val pair = BatteryReader(context).read()
        return DeviceStatus(
                CpuTemperatureReader(context).readCpuTemperature(),
                pair.first,
                pair.second,
                WifiChecker(context).isWifi()
        )
    }
}
