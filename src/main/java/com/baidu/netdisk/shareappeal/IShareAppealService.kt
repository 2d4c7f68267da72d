/*
 * Declares the share-appeal service. Both methods submit an appeal for a share id and full link
 * with evidence, and deliver the resulting status as LiveData of Result.
 */
package com.baidu.netdisk.shareappeal

import androidx.lifecycle.LiveData

import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

/**
 * 分享申诉实现接口
 */
interface IShareAppealService {
    fun submitAppeal(
        evidence: Evidence,
        shareId: Long,
        fullLink: String
    ): LiveData<Result<ShareAppealStatus>>

    /**
     * Also sends contact details and a description with the appeal.
     */
    fun submitAppealWithDetails(
        uploadCert: Evidence,
        shareId: Long,
        fullLink: String,
        contact: String,
        description: String
    ): LiveData<Result<ShareAppealStatus>>
}
