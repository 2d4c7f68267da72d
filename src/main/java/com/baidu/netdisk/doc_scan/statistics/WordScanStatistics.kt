package com.baidu.netdisk.doc_scan.statistics

/**
 * Clicks on the scan screen's Word tab, which turns a picture's text into a document: they are the
 * text recognition page's clicks (TextRecognitionStatistics), whose values (such as "clk_photo")
 * the tab reports.
 */
object WordScanStatistics {

    @JvmStatic
    fun recordClick(value: String) {
        TextRecognitionStatistics.reportClick(value)
    }
}
