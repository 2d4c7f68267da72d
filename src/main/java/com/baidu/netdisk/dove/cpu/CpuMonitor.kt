/*
 * Estimates CPU load from per-core frequencies in sysfs. Building a CpuMonitor counts the cores
 * and caches each core's hardware minimum and maximum once. Each readFrequencies call then reads
 * only the live frequency of every core and pairs it with the cached limits. computeUsage sums
 * those values over the usable cores and returns, as a fraction from 0 to 1, how far the current
 * total sits between the minimum and maximum totals. A core whose files can't be read gets zeros
 * and is dropped by the filter in computeUsage.
 */
package com.baidu.netdisk.dove.cpu

import android.os.Build
import java.io.File
import java.io.FileFilter
import java.io.RandomAccessFile
import java.util.regex.Pattern

internal class CpuMonitor {

    private var coreCount: Int
    /**
     * One entry per core index, filled once in init; readFrequencies relies on its size equalling
     * coreCount.
     */
    private val frequencyRanges = ArrayList<CpuFrequency>()

    init {
        coreCount = readCoreCount()
        // Must run after coreCount is set, because it loads limits for exactly that many cores.
        loadFrequencyLimits(coreCount)
    }

    /**
     * 根据 cpu 频率算出当前 cpu 的使用率
     */
    fun computeUsage(frequencies: List<CpuFrequency>?): Float {
        if (frequencies.isNullOrEmpty()) {
            return 0f
        }
        val totalFrequency = CpuFrequency()
        // Skips cores whose limits are unreadable (stored as 0) or whose current reading falls
        // outside its limits, including a 0 left by a failed read.
        frequencies.filter {
            it.minFrequency > 0
                    && it.maxFrequency > 0
                    && it.currentFrequency >= it.minFrequency
                    && it.currentFrequency <= it.maxFrequency
        }.forEach {
            totalFrequency.minFrequency = totalFrequency.minFrequency + it.minFrequency
            totalFrequency.currentFrequency = totalFrequency.currentFrequency + it.currentFrequency
            totalFrequency.maxFrequency = totalFrequency.maxFrequency + it.maxFrequency
        }
        // Example: two cores, each with min 300, max 2000 and current 1150, give (2300 - 600) /
        // (4000 - 600) = 0.5.
        val percent = (totalFrequency.currentFrequency - totalFrequency.minFrequency).toFloat() /
                (totalFrequency.maxFrequency - totalFrequency.minFrequency)
        // This happens as 0/0 when every core was filtered out, or when each kept core has min
        // equal to max.
        if (percent.isNaN()) {
            return 0f
        }
        return percent.coerceAtMost(1f).coerceAtLeast(0f)
    }

    /**
     * 读取当前的 cpu 频率数据
     */
    fun readFrequencies(): List<CpuFrequency> {
        val frequencies = ArrayList<CpuFrequency>()
        // An empty list here is turned into 0 by computeUsage.
        if (frequencyRanges.size != coreCount) {
            // 数据出现异常
            return emptyList()
        }
        for (i in 0 until coreCount) {
            val currentFrequency = readCurrentFrequency(i)
            frequencies.add(
                    CpuFrequency(
                            currentFrequency,
                            frequencyRanges[i].minFrequency,
                            frequencyRanges[i].maxFrequency
                    )
            )
        }
        return frequencies
    }

    /**
     * 获取 cpu 内核数
     */
    private fun readCoreCount(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 4.2版本
            Runtime.getRuntime().availableProcessors()
        } else {
            countCoresFromFiles()
        }
    }

    private fun countCoresFromFiles(): Int {
        val defaultCount = 1
        try {
            // Counts entries named cpu followed by digits; if the listing comes back null, reading
            // its size throws and the count falls back to 1.
            return File(CPU_DIR).listFiles(CpuCoreFilter()).size
        } catch (ignore: Exception) {
        }
        return defaultCount
    }

    /**
     * 读取当前的频率值
     */
    private fun readCurrentFrequency(position: Int): Long {
        val frequencyPath = "${CPU_DIR}cpu$position/$FREQ_FILE"
        var defaultFrequency = 0L
        try {
            // sysfs reports kHz, so dividing by 1000 gives MHz; any failure, such as a missing
            // file for an offline core or a null line, leaves 0.
            RandomAccessFile(frequencyPath, "r").use { reader ->
                defaultFrequency = reader.readLine().toLong() / 1000
                reader.close()
            }
        } catch (ignore: Exception) {
            defaultFrequency = 0L
        }
        return defaultFrequency
    }

    private fun loadFrequencyLimits(coreCount: Int) {
        frequencyRanges.clear()
        for (i in 0 until coreCount) {
            var frequencyPair: Pair<Long, Long>? = readFrequencyLimits(i)
            frequencyRanges.add(
                    CpuFrequency(
                            minFrequency = frequencyPair?.first ?: 0L,
                            maxFrequency = frequencyPair?.second ?: 0L
                    )
            )
        }

    }

    /**
     * Returns null unless both the min and the max file parse; the max file is opened only after
     * the min value has been read.
     */
    private fun readFrequencyLimits(position: Int): Pair<Long, Long>? {
        val minPath = "${CPU_DIR}cpu$position/$CPUINFO_MIN_FILE"
        val maxPath = "${CPU_DIR}cpu$position/$CPUINFO_MAX_FILE"
        var path = ""
        try {
            RandomAccessFile(minPath, "r").use { reader ->
                path = reader.readLine()
                val minFrequency = path.toLong() / 1000
                reader.close()

                RandomAccessFile(maxPath, "r").use { reader ->
                    path = reader.readLine()
                    val maxFrequency = path.toLong() / 1000
                    reader.close()
                    // Returning from inside both use blocks still closes both readers.
                    return Pair(minFrequency, maxFrequency)
                }
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    companion object {

        /**
         * Cpu 目录
         */
        private const val CPU_DIR = "/sys/devices/system/cpu/"
        /**
         * File to check the CPU frequency
         */
        private const val FREQ_FILE = "cpufreq/scaling_cur_freq"
        /**
         * Hardware limits of the core, unlike scaling_cur_freq, which holds the live frequency.
         */
        private const val CPUINFO_MIN_FILE = "cpufreq/cpuinfo_min_freq"
        private const val CPUINFO_MAX_FILE = "cpufreq/cpuinfo_max_freq"
    }

    /**
     * Filters to identify the cores from the files available in /sys/devices/system/cpu/
     */
    internal class CpuCoreFilter : FileFilter {

        /**
         * Pattern.matches requires the whole name to match, so cpu0 and cpu12 pass while cpufreq
         * and cpuidle do not.
         */
        override fun accept(pathname: File): Boolean =
                Pattern.matches(PATTERN_CPU, pathname.name)

        companion object {
            /**
             * Pattern of the name of the CPU core files
             */
            private const val PATTERN_CPU = "cpu[0-9]+"
        }
    }
}
