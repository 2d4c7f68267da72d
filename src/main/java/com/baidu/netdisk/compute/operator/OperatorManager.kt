/*
 * Starts and stops the compute machinery, guarded by the started flag. init launches monitoring
 * and the service processes with a shared start time. registerOperators and unregisterOperators
 * edit the OperatorFactory registry, and stop clears that registry and stops the processes.
 * observeStats turns monitor LiveData updates into plain callbacks.
 */
package com.baidu.netdisk.compute.operator

import android.content.Context
import android.content.Intent
import android.os.Process
import com.baidu.netdisk.compute.TemperatureConfig
import com.baidu.netdisk.compute.monitor.MonitorManager
import com.baidu.netdisk.compute.operator.service.ProcessManager
import com.baidu.netdisk.compute.stats.IComputeStats
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("OperatorManager")
object OperatorManager {

    private var started = false
    /**
     * Captured once, when this object is first initialised, so every init passes the same value to
     * both MonitorManager and ProcessManager, even an init that follows stop.
     */
    private val startTime: Long = System.currentTimeMillis()

    fun init(
        context: Context,
        config: TemperatureConfig,
        serviceLocators: List<Intent>,
        appId: String?,
        appVersion: String?,
        channel: String?,
        uid: String,
        deviceId: String?,
        cuid: String?,
        stats: IComputeStats? = null
    ) {
        // Repeated calls while started are ignored, so the first call's arguments stay in effect
        // until stop.
        if (started) return
        d("init")
        started = true

        MonitorManager.startWithConfig(context, config, startTime, stats)
        ProcessManager.start(
            context,
            serviceLocators,
            startTime,
            appId,
            appVersion,
            channel,
            uid,
            deviceId,
            cuid
        )
    }

    fun observeStats(
        onPid: (pid: Long) -> Unit,
        cpuTemperature: (f: Double) -> Unit,
        onBattery: (power: Float) -> Unit,
        chargerStatus: (charge: Boolean) -> Unit,
        connectedStatus: (connected: Boolean) -> Unit,
        startTime: (startTime: Long) -> Unit
    ) {
        MonitorManager.setCpuTemperatureSupplier {
            // 只监控当前进程
            intArrayOf(Process.myPid())
        }
        // Each call adds new forever observers, so calling observeStats twice delivers every
        // update twice; only the first process id is reported, and null or empty updates are
        // skipped.
        MonitorManager.monitorLiveData.observeForever {
            if (it != null && it.processIds.isNotEmpty()) {
                onPid(it.processIds[0])
            }
        }
        MonitorManager.startTimeLiveData.observeForever {
            startTime(it)
        }
        MonitorManager.systemLiveData.observeForever {
            if (it != null) {
                // Missing temperature or battery readings are passed on as 0 rather than skipping
                // the callbacks.
                cpuTemperature(it.cpuTemperature ?: 0.0)
                onBattery(it.battery ?: 0F)
                connectedStatus(it.isWifi)
                chargerStatus(it.isCharging)
            }
        }
    }

    fun registerOperators(vararg operators: Operator) {
        operators.forEach {
            OperatorFactory.register(it.id(), it)
        }
    }

    fun unregisterOperators(vararg operatorIds: String) {
        operatorIds.forEach {
            OperatorFactory.remove(it)
        }
    }

    fun stop(context: Context) {
        if (!started) return
        started = false
        d("stop()")

        // Registrations are dropped before the processes stop, so operators must be registered
        // again after a later init.
        OperatorFactory.clear()
        ProcessManager.stop(context)

    }

}
