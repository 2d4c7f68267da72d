/*
 * Contract for loading watermark strings for an account and WatermarkParams. The list is wrapped
 * in a Result inside LiveData, so an observer gets either the strings or a failure.
 */
package com.baidu.netdisk.share.service

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ui.share.model.WatermarkParams
import com.torsavio.kotlin.service.Result

interface IWatermarkService {

    fun loadWatermarks(account: Evidence, params: WatermarkParams): LiveData<Result<List<String>>>
}
