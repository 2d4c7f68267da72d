/*
 * Holds one device snapshot, built by SystemTracker.
 */
package com.baidu.netdisk.compute.monitor.model

class DeviceStatus(
        val cpuTemperature: Double?,
        val battery: Float?,
        //能充电的状态，并不一定是正在充电
        val isCharging: Boolean,
        val isWifi: Boolean
) {
    companion object {

        /**
         * For example, cpuCountOr(4) returns 4 only when the cached core count is 0.
         */
        fun cpuCountOr(def: Int) = if (CpuCores.cpuCount != 0) CpuCores.cpuCount else def
    }

}
