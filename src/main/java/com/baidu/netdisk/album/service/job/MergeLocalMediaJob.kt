/*
 * Merges the account's local photos and videos through the shared merge manager, passing the
 * optional bucket ids and type straight through.
 */
package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.provider.AlbumLocalBucketMergeManager
import com.baidu.netdisk.statistics.BaseReportJob

class MergeLocalMediaJob(
    val resultReceiver: ResultReceiver?,
    val context: Context,
    val bduss: String,
    val uid: String,
    val bucketIds: Array<String>?,
    val type: Int
) : BaseReportJob("MergeLocalMediaJob") {

    override fun performExecute() {
        AlbumLocalBucketMergeManager.getInstance().mergeLocalPhotosAndVideos(context, bduss,bucketIds,type)
        // Code 1 is sent only after the merge returns; an exception from it skips the send.
        resultReceiver?.send(1, Bundle.EMPTY)
    }

}
