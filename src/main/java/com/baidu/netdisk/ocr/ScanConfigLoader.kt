/*
 * Requests the scan-tab configuration for the signed-in account, and separately reads a cached tab
 * list to pick one entry. loadConfig only sends requests, while getPaperTabConfig never calls the
 * service and reads only the JSON stored under key_scan_tab_config.
 */
package com.baidu.netdisk.ocr

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ocr.io.model.ItemConfig
import com.baidu.netdisk.ocr.io.model.ScanTabConfigResponse
import com.baidu.netdisk.ocr.service.ScanServiceClient
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

private const val PAPER_TAB_OP_ID = 4000 //Paper

@Tag("ScanConfigLoader")
class ScanConfigLoader {

    fun loadConfig() {
        val accountUtils = AccountUtils.getInstance()
        // Both uid and bduss are required; if either is null or empty, nothing is sent and nothing
        // is logged.
        if (accountUtils.uid.isNullOrEmpty()
            || accountUtils.bduss.isNullOrEmpty()){
            return
        }
        val evidence = Evidence(accountUtils.uid,accountUtils.bduss)
        ScanServiceClient(BaseApplication.getContext()).getScanTabConfig(evidence)
        ScanServiceClient(BaseApplication.getContext()).preloadScanTabConfig(evidence)
        d("do loadConfig")
    }

    fun getPaperTabConfig():ItemConfig?{
        // Any exception while reading or parsing, including a null response, becomes a null
        // result. Otherwise the first item with opId 4000 is returned, or null if none matches.
        val config = kotlin.runCatching {
            val tabConfigJson = AppConfig4.getInstance().getString("key_scan_tab_config")
            d("tabConfigJson:$tabConfigJson")
            val response = JsonUtils.fromJson(tabConfigJson,ScanTabConfigResponse::class.java)
            response.data.firstOrNull { it.opId == PAPER_TAB_OP_ID }
        }.getOrNull()
        d("getPaperTabConfig:$config")
        return config
    }

}
