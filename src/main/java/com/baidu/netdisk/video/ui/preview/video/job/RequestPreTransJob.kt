/*
 * Asks VideoMarkThumbnailApi to request thumbnails for a video URL, but only when the logged-in
 * account matches the evidence it was created with.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.preload.service.PreloadJob

class RequestPreTransJob(private val context: Context,
                         private val evidence: Evidence,
                         private val url: String,
                         private val resultReceiver: ResultReceiver?) :
        PreloadJob("RequestPreTransJob") {

    override fun performExecute() {
        super.performExecute()
        val currentUid = AccountUtils.getInstance().uid
        val currentBduss = AccountUtils.getInstance().bduss
        // When uid or bduss is empty or differs from the evidence, the job returns silently;
        // resultReceiver is not called, and no request is made.
        if (currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty() ||
                evidence.uid.isNullOrEmpty() || evidence.bduss.isNullOrEmpty() ||
                currentUid != evidence.uid || currentBduss != evidence.bduss) {
            return
        }
        val manager = VideoMarkThumbnailApi(evidence)
        manager.requestThumbnail(url)
    }

}
