/*
 * Counts the bytes uploaded from the moment the bucket is created until reportStatistics is
 * called, then sends that total with the window's start and end times as UBC event 4768. The total
 * is an AtomicLong, so addDataSize can be called from any thread. endTime, duration and
 * averageSpeed are set only by reportStatistics.
 */
package com.baidu.netdisk.transfer.report

import com.baidu.netdisk.ubc.UBCStatistics
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.i
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.v
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

@Tag("UploadTotalSizeBucket")
class UploadTotalSizeBucket {
    private val totalSize: AtomicLong = AtomicLong(0)
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var duration: Long = 0
    private var averageSpeed: Long = 0

    init {
        startTime = System.currentTimeMillis()
        ("New bucket #" + hashCode() + ", Start currentTimeMillis: " + startTime).i()
    }

    fun addDataSize(size: Long) {
        totalSize.getAndAdd(size)
        ("New bucket #" + hashCode() + ",AddDataSize, add " + size + ", current: " + totalSize).v()
    }

    fun reportStatistics() {
        endTime = System.currentTimeMillis()
        duration = endTime - startTime
        val totalUploadedSize = totalSize.get()
        // Skips the event when no bytes arrived or the clock did not move forward. averageSpeed
        // uses integer division, so 9000 bytes over 2000 ms gives 4, and it is logged but not
        // sent.
        if (totalUploadedSize != 0L && duration > 0) {
            averageSpeed = totalUploadedSize / duration
            ("Report startTime is "+startTime+",endTime is "+endTime  +",duration is "+duration  +",totalUploadedSize is "+totalUploadedSize+",averageSpeed is "+averageSpeed).d()
            val jsonObject: JSONObject? = buildReportJson()
            if (jsonObject != null) {
                "Report ext json: $jsonObject".i()
                UBCStatistics.onEventStatistics("4768", "upload", "", "", "", "", jsonObject)
            }
        }
    }

    /**
     * If building the JSON fails, the error is rethrown when Logger.enable is set. Otherwise null
     * is returned and no event is sent.
     */
    private fun buildReportJson(): JSONObject? {
        val either = try {
            success(JSONObject().apply {
                put("startTime", startTime)
                put("endTime", endTime)
                put("totalFileSize", totalSize)
            })
        } catch (throwable: Throwable) {
            throwable.e()
            if (Logger.enable) {
                throw throwable
            }
            failure(throwable)
        }
        return successOrNull(either)
    }
}
