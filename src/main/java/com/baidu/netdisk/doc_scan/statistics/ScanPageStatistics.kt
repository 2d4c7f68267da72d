/*
 * Reports click events for the scan page. reportClick sends the given value, such as one of the
 * CLICK_ constants, to UBCStatistics with a fixed event id, event name, page name and the action
 * "clk".
 */
package com.baidu.netdisk.doc_scan.statistics

import com.baidu.netdisk.ubc.UBCStatistics

object ScanPageStatistics {

    private const val EVENT_ID = "5007"
    private const val EVENT_NAME = "scanning"
    private const val PAGE_NAME = "saomiao_page"

    const val CLICK_SCAN_TAB = "clk_saomiao_tab"
    const val CLICK_TAKE_PHOTO = "clk_paizhao"
    const val CLICK_PHOTO = "clk_photo"

    @JvmStatic
    fun reportClick(value: String) {
        UBCStatistics.onEventStatistics(EVENT_ID, EVENT_NAME, "clk", PAGE_NAME, value,null)
    }
}
