/*
 * Declares album-info reporting for an account evidence, with the outcome delivered as LiveData.
 */
package com.baidu.netdisk.youth.doublelist

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

interface IDoubleListReportService {

    /**
     * 上报相册的信息
     */
    fun reportAlbumInfo(evidence: Evidence): LiveData<Result<Unit>>
}
