/*
 * Carries one stored row of system measurements and forwards it to an IComputeStats sink. The
 * Cursor constructor rebuilds the row using SystemStatsContract column names. report emits seven
 * records, all tagged with the device model and most also with startTime. It then updates the
 * stored rows with the same startTime to mark them reported.
 */
package com.baidu.netdisk.compute.stats

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import com.baidu.netdisk.compute.monitor.model.DeviceStatus
import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.invoke

data class SystemStats(
        @Column("start_time")
        val startTime: Long,
        @Column("cpu_temperature_file_name")
        val cpuTemperatureFileName: String?,
        @Column("cpu_begin_temperature", defaultValue = "0.0")
        val cpuBeginTemperature: Double = 0.0,
        @Column("gpu_temperature_file_name")
        val gpuTemperatureFileName: String?,
        @Column("gpu_begin_temperature", defaultValue = "0.0")
        val gpuBeginTemperature: Double = 0.0,
        @Column("battery_cost", defaultValue = "0.0")
        val batteryCost: Float = 0f,
        @Column("cpu_temperature_over_scale")
        val cpuTemperatureOverScale: Boolean,
        @Column("is_reported", defaultValue = "0")
        val reported: Boolean = false
) {
    /**
     * The stored over-scale flag is an integer, and only exactly 1 becomes true, so 0 and 2 both
     * read as false; reported is not read and stays false.
     */
    constructor(cursor: Cursor) : this(
            cursor.getLong(cursor.getColumnIndex(SystemStatsContract.START_TIME.toString())),
            cursor.getString(cursor.getColumnIndex(SystemStatsContract.CPU_TEMPERATURE_FILE_NAME.toString())),
            cursor.getDouble(cursor.getColumnIndex(SystemStatsContract.CPU_BEGIN_TEMPERATURE.toString())),
            cursor.getString(cursor.getColumnIndex(SystemStatsContract.GPU_TEMPERATURE_FILE_NAME.toString())),
            cursor.getDouble(cursor.getColumnIndex(SystemStatsContract.GPU_BEGIN_TEMPERATURE.toString())),
            cursor.getFloat(cursor.getColumnIndex(SystemStatsContract.BATTERY_COST.toString())),
            cursor.getInt(cursor.getColumnIndex(SystemStatsContract.CPU_TEMPERATURE_OVER_SCALE.toString())) == 1
    )

    fun report(
            context: Context,
            computeStats: IComputeStats
    ) {
        // The model is URI-encoded, so a space in the model string becomes %20; a null model
        // becomes "unknown".
        val model = (Build.MODEL?.let { Uri.encode(it) } ?: "unknown")
        // The two file-name records carry no startTime, and a null file name is sent as an empty
        // string.
        computeStats.record("compute_system_cpu_temperature_file_name",
                arrayOf(model, cpuTemperatureFileName ?: ""))
        computeStats.record("compute_system_gpu_temperature_file_name",
                arrayOf(model, gpuTemperatureFileName ?: ""))
        computeStats.record("compute_system_cpu_begin_temperature",
                arrayOf(startTime.toString(), model, cpuBeginTemperature.toString()))
        computeStats.record("compute_system_gpu_begin_temperature",
                arrayOf(startTime.toString(), model, gpuBeginTemperature.toString()))
        computeStats.record("compute_system_battery_cost",
                arrayOf(startTime.toString(), model, batteryCost.toString()))
        // The Boolean is sent as "1" or "0" rather than as true or false.
        computeStats.record("compute_system_cpu_temperature_over_scale",
                arrayOf(startTime.toString(), model, if (cpuTemperatureOverScale) "1" else "0"))
        // The processor count is queried when report runs rather than read from the stored row, so
        // it describes the device at reporting time.
        computeStats.record("compute_system_cpu_processor_count",
                arrayOf(startTime.toString(), model, DeviceStatus.processorCount(8).toString()))
        // Mark this record as reported
        context.contentResolver {
            set(SystemStatsContract.SYSTEM,
                    "${SystemStatsContract.START_TIME}=?",
                    arrayOf(startTime.toString())) {
                // Only rows whose start_time equals this startTime are changed, and only after all
                // seven records above have returned.
                SystemStatsContract.IS_REPORTED - 1
            }
        }
    }
}
