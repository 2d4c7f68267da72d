/*
 * Converts the Result of a status request into the plain status written to the wrapped LiveData.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.appeal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.torsavio.kotlin.service.Result

class ShareAppealStatusObserver(private val liveData: MutableLiveData<ShareAppealStatus?>) :
    Observer<Result<ShareAppealStatus>> {

    override fun onChanged(result: Result<ShareAppealStatus>?) {
        handleResult(result)
    }

    /**
     * 处理获取申告状态的结果
     */
    fun handleResult(result: Result<ShareAppealStatus>?) {
        // Success passes its data through; any other or null result writes null, so failure looks
        // like having no status.
        if (result is Result.Success) {
            liveData.value = result.data
        } else {
            liveData.value = null
        }
    }
}
