/*
 * Declares the entry point for observing a user's space quota as lifecycle-aware LiveData wrapping
 * a Result, per Evidence.
 */
package com.baidu.netdisk.youth.business.core.service

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.youth.business.core.service.io.model.BusinessQuota
import com.torsavio.kotlin.service.Result

interface IBusinessCore {

    fun observeQuota(evidence: Evidence): LiveData<Result<BusinessQuota>>
}
