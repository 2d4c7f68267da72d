package com.baidu.netdisk.document.util

import com.baidu.netdisk.ubc.UBCStatistics
import org.json.JSONObject

/**
 * The document preview page's statistics: the events the H5 page asks the app to log.
 */
class DocumentStaticUtils {

    fun sendLog(type: String?, fid: String?, fileExt: String?) {
        val ext = JSONObject().apply {
            put("fsid", fid)
            put("type", fileExt)
        }
        UBCStatistics.onEventStatistics("4600", "doc", "clk", "doc_preview_page", type, "", ext)
    }
}
