package com.baidu.netdisk.ocr.service

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ocr.io.model.ScanTabConfigResponse
import com.torsavio.kotlin.service.Result

/**
 * 扫描配置相关.
 */
interface IScan {

    /**
     * 预加载扫描的tab数据配置.
     */
    fun preloadScanTabConfig(evidence: Evidence)

    /**
     * 获取扫描tab配置信息.
     */
    fun getScanTabConfig(evidence: Evidence): LiveData<Result<ScanTabConfigResponse>>

}
