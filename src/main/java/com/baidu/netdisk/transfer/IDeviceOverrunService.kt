package com.baidu.netdisk.transfer

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

/**
 * 设备超限服务
 */
interface IDeviceOverrunService {

    /**
     * 设备超限
     * @param evidence 设备超限参数
     */
    fun reportEvidence(evidence: Evidence): LiveData<Result<Unit>>

}
