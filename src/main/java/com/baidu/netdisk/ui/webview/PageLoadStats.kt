/*
 * Accumulates timing and error figures for one hybrid page and logs them as a hybrid_performance
 * event. Callers set the timestamps and error fields; each upload increments loadCount and sends a
 * JSON payload tagged with a per-instance session id.
 */
package com.baidu.netdisk.ui.webview

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.utils.crypto.MD5Util
import org.json.JSONObject
import kotlin.random.Random

class PageLoadStats(private val pkgId: String) {
    var startTime: Long = 0
    var pageStartTime: Long = 0
    var pageFinishTime: Long = 0
    var urlPath: String? = null
    var pkgVersion = 0
    var loadCount = 0
    var errorCode = 0
    var errorMsg: String? = null
    /**
     * Computed only on the first upload, as pageStartTime minus startTime (for example 1500 - 1000
     * = 500 ms), and reused by later uploads.
     */
    private var createTime: Long = 0
    var sessionId = generateSessionId()
    /**
     * Takes the MD5 hex of the current millis followed by one random digit from 0 to 9.
     */
    private fun generateSessionId(): String {
        val sid =
            "${System.currentTimeMillis()}${(0..9).random(Random)}"
        return MD5Util.createMD5WithHex(sid, "UTF-8")
    }

    fun upload() {
        loadCount++
        val extInfo = JSONObject()
        extInfo.put("pkg_id", pkgId)
        extInfo.put("pkg_version", pkgVersion)
        extInfo.put("load_count", loadCount)
        if (loadCount == 1) {
            createTime = pageStartTime - startTime
        }
        extInfo.put("create_time", createTime)
        extInfo.put("layout_time", pageFinishTime - pageStartTime)
        extInfo.put("error_code", errorCode)
        errorMsg?.let {
            extInfo.put("error_msg", it)
        }
        NetdiskStatisticsLogForMutilFields.getInstance()
            .log("hybrid_performance", sessionId, urlPath, extInfo.toString())
    }

}
