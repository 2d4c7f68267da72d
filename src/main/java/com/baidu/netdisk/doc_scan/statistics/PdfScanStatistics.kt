package com.baidu.netdisk.doc_scan.statistics

/**
 * Clicks on the scan screen's PDF tab, which scans pages into a PDF: they are the scan page's
 * clicks (ScanPageStatistics), whose values (such as "clk_photo") the tab reports.
 */
object PdfScanStatistics {

    @JvmStatic
    fun recordClick(value: String) {
        ScanPageStatistics.reportClick(value)
    }
}
