/*
 * Converts the Result of a report request into a ReportShareAppealResult and writes it to the
 * wrapped LiveData.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.appeal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.torsavio.kotlin.service.Result

class ShareAppealResultObserver(private val liveData: MutableLiveData<ReportShareAppealResult?>) :
    Observer<Result<ShareAppealStatus>> {

    override fun onChanged(result: Result<ShareAppealStatus>?) {
        handleReportResult(result)
    }

    /**
     * 申诉结果处理
     */
    fun handleReportResult(result: Result<ShareAppealStatus>?) {
        // Only Result.Success counts as success; any other subtype, or a null result, gives
        // (false, null).
        if (result is Result.Success) {
            liveData.value = ReportShareAppealResult(true, result.data)
        } else {
            liveData.value = ReportShareAppealResult(false, null)
        }
    }
}
