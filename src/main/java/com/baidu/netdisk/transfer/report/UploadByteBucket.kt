/*
 * Collects upload statistics for one reporting window: bytes sent, in-flight tasks and blocks
 * keyed by task checksum, their peak counts, block sizes and CDN addresses. Callers pair
 * onBlockStart with onBlockEnd for each block and feed byte counts through addDataSize.
 * reportStatistics then sends one UBC event with id 4114, built by buildReportJson. A new bucket
 * can be seeded from the previous one, so tasks still in flight carry their counts and sizes into
 * the next window.
 */
package com.baidu.netdisk.transfer.report

import android.text.TextUtils
import com.baidu.netdisk.ubc.UBCStatistics
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.i
import com.torsavio.kotlin.extension.v
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

@Tag("UploadByteBucket")
class UploadByteBucket @JvmOverloads constructor(bucket: UploadByteBucket? = null) {
    private val totalSize: AtomicLong = AtomicLong(0)
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var duration: Long = 0
    private var averageSpeed: Long = 0
    private var blockCount = 0
    /**
     * Maps each task checksum to the number of its blocks currently in flight. An entry leaves the
     * map when its last block ends.
     */
    private val taskCounts: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * A plain HashSet, so every access to it holds the bucket's lock.
     */
    private val cdnAddresses: MutableSet<String> = HashSet()
    private var maxConcurrent = 0
    private var maxBlockConcurrent = 0
    /**
     * Maps each task checksum to the size passed by its latest onBlockStart. The size moves into
     * completedBlockBytes when the task's last block ends.
     */
    private val blockSizes: MutableMap<String, Long> = ConcurrentHashMap()
    private var completedBlockBytes: Long = 0
    val isNotEmpty
        get() = taskCounts.isNotEmpty()
    init {
        startTime = System.currentTimeMillis()
        ("New bucket #" + hashCode() + ", Start time: " + startTime).i()
        // The peaks start at the carried-over counts, so a window that only continues earlier work
        // still counts as active and gets reported.
        if (bucket != null) {
            //需要继续上传
            taskCounts.putAll(bucket.taskCounts)
            blockCount = bucket.blockCount
            maxConcurrent = bucket.taskCounts.size
            maxBlockConcurrent = bucket.blockCount
            blockSizes.putAll(bucket.blockSizes)
            ("Continue uploading with param(" + bucket.taskCounts.size + ", " + blockCount + ", " + maxConcurrent + ", " + maxBlockConcurrent + ")").d()
        }
    }

    @Synchronized
    fun onBlockStart(taskChecksum: String?, cdnAddress: String?, blockSize: Long) {
        if (taskChecksum == null) {
            return
        }
        // blockCount is the number of blocks in flight across all tasks, and the peaks only grow
        // during a window. For example, two blocks of task A and one of task B give a taskCounts
        // size of 2 and a blockCount of 3.
        blockCount++
        taskCounts[taskChecksum] = (taskCounts[taskChecksum] ?: 0) + 1
        if (taskCounts.size > maxConcurrent) {
            maxConcurrent = taskCounts.size
        }
        if (blockCount > maxBlockConcurrent) {
            maxBlockConcurrent = blockCount
        }
        // Overwrites any earlier size for this task, so only the latest block size per task is
        // kept.
        blockSizes[taskChecksum] = blockSize
        ("Block start [" + taskChecksum + "], current task count: " + taskCounts.size + ", current block count: " + taskCounts.values.sum()).d()
        if (cdnAddress == null || TextUtils.isEmpty(cdnAddress)) {
            return
        }
        synchronized(this) {
            cdnAddresses.add(cdnAddress)
            "Add cdn address: $cdnAddress".d()
        }
    }

    @Synchronized
    fun onBlockEnd(taskChecksum: String?) {
        if (taskChecksum == null) {
            return
        }
        // blockCount drops even for a checksum that is not in taskCounts. On a task's last block
        // its entry is removed, and its stored size is added to completedBlockBytes if that size
        // is positive.
        blockCount--
        if (!taskCounts.containsKey(taskChecksum)) {
            return
        }
        val count = taskCounts[taskChecksum] ?: 0
        if (count <= 1) {
            taskCounts.remove(taskChecksum)
            val blockSize = blockSizes.remove(taskChecksum)
            if (blockSize != null && blockSize > 0) {
                completedBlockBytes += blockSize
            }
        } else {
            taskCounts[taskChecksum] = count - 1
        }
        ("Block end [" + taskChecksum + "], current task count: " + taskCounts.size + ", current block count: " + taskCounts.values.sum()).d()
    }

    fun addDataSize(size: Long) {
        totalSize.getAndAdd(size)
        "AddDataSize, add $size, current: $totalSize".v()
    }

    fun reportStatistics() {
        // Returns without reporting when no task or block was in flight during the window.
        if (maxConcurrent == 0 || maxBlockConcurrent == 0) {
            //一个Block都没传输的，不报
            "Abandon last bucket".i()
            return
        }
        endTime = System.currentTimeMillis()
        duration = endTime - startTime
        val totalUploadedSize = totalSize.get()
        // averageSpeed is bytes per millisecond with integer division, so 7000 bytes over 2000 ms
        // gives 3. No event is sent when no bytes were added or the duration is not positive.
        if (totalUploadedSize != 0L && duration > 0) {
            averageSpeed = totalUploadedSize / duration
            val jsonObject: JSONObject? = buildReportJson()
            if (jsonObject != null) {
                "Report ext json: $jsonObject".i()
                UBCStatistics.onEventStatistics("4114", "upload", "", "", "", "", jsonObject)
            }
        }
    }

    private fun buildReportJson(): JSONObject? = try {
        val object1 = JSONObject()
                .apply {
                    put("fileSize", totalSize)
                    put("startTime", startTime)
                    put("endTime", endTime)
                    put("duration", duration)
                    put("average_speed", averageSpeed)
                    put("concurrent", maxConcurrent)
                    put("block_concurrent", maxBlockConcurrent)
                    // totalFileSize adds the sizes still held for in-flight tasks to the bytes of
                    // tasks that finished.
                    put("totalFileSize", blockSizes.values.sum() + completedBlockBytes)
                }
        val array = JSONArray()
        synchronized(this) {
            cdnAddresses.forEach(array::put)
        }
        object1.put("cdn", array)
        object1
    } catch (throwable: Throwable) {
        throwable.message.toString().e()
        null
    }
}
