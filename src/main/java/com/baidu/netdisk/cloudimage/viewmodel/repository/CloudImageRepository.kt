/*
 * Builds account evidence from the uid and bduss held by AccountUtils and forwards requests to
 * CloudImageService2.
 */
package com.baidu.netdisk.cloudimage.viewmodel.repository

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.CloudImageService2
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo
import com.torsavio.kotlin.service.Result

class CloudImageRepository(
    private val manager: CloudImageService2,
) {
    fun fetchImageUrl(fsId: String): LiveData<Result<String>>? {
        with(AccountUtils.getInstance()) {
            // Returns null without calling the service when either value is null or empty. Callers
            // use a safe call, so nothing is observed then.
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) return null
            val evidence = Evidence(this.uid, this.bduss)
            return manager.getImageUrl(evidence, fsId)
        }
    }

    fun fetchLocalMediaList(): LiveData<Result<ArrayList<LocalMediaInfo>>>? {
        with(AccountUtils.getInstance()) {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) return null
            val evidence = Evidence(this.uid, this.bduss)
            return manager.getLocalMediaList(evidence)
        }
    }
}
