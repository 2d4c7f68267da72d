/*
 * Defines a service that queries member privileges and allocates one, using an Evidence. Each
 * method returns its Result through LiveData, so a caller observes the value instead of receiving
 * it directly.
 */
package com.baidu.netdisk.certuserright.model

import androidx.lifecycle.LiveData

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.certuserright.network.AllocateResponse
import com.baidu.netdisk.certuserright.network.CertUserPrivilegeResponse
import com.torsavio.kotlin.service.Result

/**
 *  description:会员权益分发服务接口
 *
 */
interface ICertUserPrivilegeService {
    fun queryCertUserPrivilege(evidence: Evidence,endTime:Long?): LiveData<Result<CertUserPrivilegeResponse>>
    fun allocatePrivilege(evidence: Evidence, linkID:Long, isChargePrivilege: Int, fsType:Int): LiveData<Result<AllocateResponse>>
}
