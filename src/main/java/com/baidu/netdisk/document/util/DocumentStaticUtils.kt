package com.baidu.netdisk.document.util

import com.baidu.netdisk.ubc.UBCStatistics
import org.json.JSONObject

/**
 * The document pages' statistics: the events the H5 page asks the app to log, and the document
 * screen's long presses, sheet switches and scroll-bar drags.
 */
class DocumentStaticUtils {

    fun sendLog(type: String?, fid: String?, fileExt: String?) {
        val ext = JSONObject().apply {
            put("fsid", fid)
            put("type", fileExt)
        }
        UBCStatistics.onEventStatistics("4600", "doc", "clk", "doc_preview_page", type, "", ext)
    }

    fun onLongPress() {
        UBCStatistics.onEventStatistics("4600", "doc", "clk", "doc_reader_page", "long_press", "")
    }

    fun onSheetShown() {
        UBCStatistics.onEventStatistics("4600", "doc", "clk", "doc_reader_page", "sheet_switch", "")
    }

    fun onScrollBarDragged() {
        UBCStatistics.onEventStatistics("4600", "doc", "clk", "doc_reader_page", "scroll_bar_drag", "")
    }
}
