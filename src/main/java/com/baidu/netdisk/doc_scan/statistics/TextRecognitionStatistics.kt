/*
 * Reports click events for the text recognition tab, in the same way as ScanPageStatistics but
 * with its own event id, event name and page name. reportClick passes the value and the action
 * "clk" to UBCStatistics.
 */
package com.baidu.netdisk.doc_scan.statistics

import com.baidu.netdisk.ubc.UBCStatistics

object TextRecognitionStatistics {

    private const val EVENT_ID = "5008"
    private const val EVENT_NAME = "scan"
    private const val PAGE_NAME = "wenzi_shibie_tab_page"

    const val CLICK_SHIBIE_TAB = "clk_shibie_tab"
    const val CLICK_TAKE_PHOTO = "clk_paizhao"
    const val CLICK_PHOTO = "clk_photo"

    @JvmStatic
    fun reportClick(value: String) {
        UBCStatistics.onEventStatistics(EVENT_ID, EVENT_NAME, "clk", PAGE_NAME, value, null)
    }
}
