/*
 * Preloads the OCR operator config through ScanTabConfigClient.preloadOperatorConfig, with no
 * receiver to report to. It runs only when the current account's uid and bduss are non-empty and
 * equal those in the evidence; otherwise it returns silently.
 */
package com.baidu.netdisk.ocr.service.job

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ocr.io.ScanTabConfigClient
import com.baidu.netdisk.statistics.BaseReportJob

/**
 * 预加载ocr配置.
 */
class PreloadOcrConfigJob(private val context: Context,
                          private val evidence: Evidence)
    : BaseReportJob("PreloadOcrOperatorConfigJob") {
    override fun performExecute() {
        val account = AccountUtils.getInstance()
        val currentUid = account.uid
        val currentBduss = account.bduss
        if (currentUid.isNullOrEmpty()
            || currentBduss.isNullOrEmpty()
            || evidence.uid.isEmpty()
            || evidence.bduss.isEmpty()
            || currentUid != evidence.uid
            || currentBduss != evidence.bduss) {
            return
        }
        val client = ScanTabConfigClient(evidence)
        client.preloadOperatorConfig()
    }
}
