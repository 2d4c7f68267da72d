/*
 * Gives a static entry point that creates a new ScanConfigController, the aliased ocr
 * ScanConfigLoader, and calls loadConfig on it.
 */
package com.baidu.netdisk.doc_scan

import com.baidu.netdisk.ocr.ScanConfigLoader as ScanConfigController
import com.torsavio.kotlin.extension.Tag

internal object ScanConfigLoader {
    @Tag("loadScanConfig")
    @JvmStatic
    fun loadScanConfig() {
        ScanConfigController().loadConfig()
    }
}
