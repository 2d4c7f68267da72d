/*
 * Fetches watermark strings for the signed-in account. It builds an Evidence from the current uid
 * and bduss and passes it, with the requested params, to the located IWatermarkService.
 */
package com.baidu.netdisk.share.watermark

import android.content.Context
import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.share.locator.getService
import com.baidu.netdisk.share.service.IWatermarkService
import com.baidu.netdisk.ui.share.model.WatermarkParams
import com.torsavio.kotlin.service.Result

class WatermarkRepository(private val context: Context) {

    fun fetchWatermarks(mark: WatermarkParams): LiveData<Result<List<String>>>? {
        val utils = AccountUtils.getInstance()
        // Returns null without making a request when either credential is null or empty, so
        // callers must handle a null LiveData.
        if (utils.uid.isNullOrEmpty() || utils.bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(uid = utils.uid, bduss = utils.bduss)
        val service = context.getService<IWatermarkService>()
        // The result is also null if the service lookup yields no IWatermarkService.
        return service?.loadWatermarks(evidence, mark)
    }
}
