/*
 * Contract for saving or updating the main page configuration for an account; each call reports
 * its outcome as a LiveData result of Boolean.
 */
package com.baidu.netdisk.main

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

interface IMainConfigService {

    fun saveConfig(evidence: Evidence, amisParms: AmisParms): LiveData<Result<Boolean>>

    fun updateConfig(
        evidence: Evidence,
        mode: String,
        updateToolsKeys: ArrayList<String>,
        amisParms: AmisParms
    ): LiveData<Result<Boolean>>
}
