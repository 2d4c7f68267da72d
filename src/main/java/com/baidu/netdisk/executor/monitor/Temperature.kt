/*
 * Reads CPU and GPU temperatures from candidate files and the battery temperature from the sticky
 * battery broadcast, wrapping only a Context. On the first read, the candidate files are scanned
 * and the raw first line is scaled until it lands in TEMPERATURE_RANGE; the matching path is then
 * recorded through saveCpuTempFilePath or saveGpuTempFilePath. Later reads open the recorded path
 * directly and convert through toCelsius. The CPU and GPU readings try different scale factors.
 */
package com.baidu.netdisk.executor.monitor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w
import java.io.File
import java.io.RandomAccessFile

@Tag("Temperature")
@JvmInline
value class Temperature private constructor(val context: Context) {

    /**
     * Returns the reading in Celsius and records the path only when a scale fits the range, so an
     * unusable file is never remembered.
     */
    private fun normalizeTemperature(cpu: Boolean,
                                     raw: Double?,
                                     path: String
    ): Double? {
        if (raw == null) return null

        fun handleCpu(): Double? {
            when {
                raw in TEMPERATURE_RANGE -> {    // 正常(摄氏度)
                    saveCpuTempFilePath(path)
                    return raw
                }
                // For example, a raw 45000 becomes 45.0 if 45 lies in TEMPERATURE_RANGE; the CPU
                // reading tries no divide-by-10 step.
                raw / 1000 in TEMPERATURE_RANGE -> { // x1000
                    saveCpuTempFilePath(path)
                    return raw / 1000
                }
                else -> return null
            }
        }

        fun handleGpu(): Double? {
            when {
                raw in TEMPERATURE_RANGE -> {
                    saveGpuTempFilePath(path.d())
                    return raw
                }
                // The GPU reading tries ÷10 before ÷1000, so a value that fits both scales is
                // divided by 10; for example, 450 gives 45.0.
                raw / 10 in TEMPERATURE_RANGE -> {  // x10
                    saveGpuTempFilePath(path.d())
                    return raw / 10
                }
                raw / 1000 in TEMPERATURE_RANGE -> { // x1000
                    saveGpuTempFilePath(path.d())
                    return raw / 1000
                }
                else -> return null
            }
        }

        return if (cpu) handleCpu() else handleGpu()
    }

    fun getCpuTemperature(): Double? =
            readTemperature(CPU_TEMP_FILES_CONFIG)

    fun getGpuTemperature(): Double? =
            readTemperature(GPU_TEMP_FILES_CONFIG)


    private fun readTemperature(config: List<String>): Double? {
        var threadTemp: Double? = null

        // Uses list equality, so any list other than the CPU config is treated as the GPU config.
        val isCpu = config == CPU_TEMP_FILES_CONFIG
        val recordPath = if (isCpu) getCpuTempFilePath() else getGpuTempFilePath()

        // An empty recorded path means no usable file has been found yet, so the full candidate
        // scan runs.
        if (recordPath.isEmpty()) {
            threadTemp = config
                    .asSequence()
                    .filter { path ->
                        try {
                            // An exception while checking existence counts as the file being
                            // absent.
                            File(path).exists().d((if (isCpu) "CPU" else "GPU") + "温度文件是否存在")
                        } catch (e: Exception) {
                            false
                        }
                    }
                    .map { path ->
                        var temp: Double? = null
                        try {
                            RandomAccessFile(path, "r").use { file ->
                                temp = file.readLine()?.d("第一行")?.toDouble()
                            }
                        } catch (exception: Exception) {
                            exception.w()
                        }
                        // The sequence is lazy, so only the first existing file is read, and
                        // firstOrNull returns its normalized value even when that value is null;
                        // later files are not tried.
                        normalizeTemperature(isCpu, temp, path)
                    }
                    .firstOrNull()
        } else {
            // This branch never returns null, because toCelsius yields 0.0 when the read fails or
            // no scale fits.
            var rawT: Double? = null
            try {
                RandomAccessFile(recordPath.d(), "r").use { file ->
                    rawT = file.readLine().d("第一行")?.toDouble()
                }
            } catch (exception: Exception) {
                exception.w()
            }
            threadTemp = toCelsius(isCpu, rawT)
        }


        return threadTemp
    }

    /**
     * Uses the same scale checks as normalizeTemperature but records no path and returns 0.0
     * instead of null.
     */
    private fun toCelsius(cpu: Boolean, raw: Double?): Double {
        if (raw == null) return 0.0
        return when {
            cpu -> when {
                raw in TEMPERATURE_RANGE -> raw
                raw / 1000 in TEMPERATURE_RANGE -> {
                    raw / 1000
                }
                else -> 0.0
            }
            else -> when {
                raw in TEMPERATURE_RANGE -> raw
                raw / 10 in TEMPERATURE_RANGE -> raw / 10
                raw / 1000 in TEMPERATURE_RANGE -> raw / 1000
                else -> 0.0
            }
        }
        // 根据不同情况（x10、x1000）转换单位
    }

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED only returns the sticky intent and
     * leaves nothing registered.
     */
    fun getBatteryTemperature(): Int {
        val batteryStatus: Intent? = context.registerReceiver(null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so integer division by 10 turns 356
        // into 35; a missing intent gives 0.
        return (batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10
    }

    fun getCpuConfig(): DefaultTemperatureConfig = CPU_TEMPERATURE

    fun getGpuConfig(): DefaultTemperatureConfig = GPU_TEMPERATURE

}
