/*
 * Defines how a user's certification record is fetched as LiveData of Result. By default the uid
 * is the current account's uk and a refresh is requested.
 */
package com.baidu.netdisk.certuser

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

interface ICertificationUserService {

    fun fetchCertificationInfo(
            evidence: Evidence,
            uid: Long = AccountUtils.getInstance().uk,
            needRefresh: Boolean = true
    ): LiveData<Result<CertificationUser>>
}
