/*
 * Applies one chunk of cloud image changes through the content resolver, and decides whether to
 * start merging cloud images and videos. saveImageChunk runs the delete before the insert, both
 * against one lazily built URI that sets is_notify to false, and reports success only when both
 * steps succeed. Each step treats a null statement as success and turns any thrown error into
 * false. startMergeImageAndVideo reads the diff state and two stored completion flags, then passes
 * a merge type to the service helper.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import android.content.Context
import android.net.Uri
import com.baidu.netdisk.cloudfile.base.CloudFileConfigProvider
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract
import com.baidu.netdisk.config.GlobalConfig
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

@Tag("SaveCloudImageJob")
class SaveCloudImageJob(
    private val context: Context,
    private val bduss: String,
    private val uid: String?
) {
    /**
     * Built on first access, then reused by both the delete and the insert.
     */
    private val uri: Uri by lazy {
        val uri = BaseCloudImageContract.CloudImages.buildCloudImagesUri(bduss)
            .buildUpon()
            .appendQueryParameter("is_notify", false.toString()).build()
        uri
    }


    /**
     * Counts calls to saveImageChunk.
     */
    private var callCount = 0

    fun saveImageChunk(insertSQL: String?, deleteSQL: String?): Boolean {
        ++callCount

        // Both steps always run, so a failed delete does not stop the insert.
        val deleteRet: Boolean = deleteSQL?.let {
            deleteByPath(it).d("云图删除结果")
        } ?: true

        val ret = insertSQL?.let {
            insertImage(it)
        } ?: true

        return deleteRet && ret
    }


   private  fun deleteByPath(serverPath: String?): Boolean {
        serverPath ?: return true

        // The string goes inside IN(...) unchanged, so it must already be a valid SQL value list;
        // any count of zero or more gives true.
        val result = try {
            success(
                context.contentResolver.delete(uri, "server_path IN($serverPath)", null)
                    .d("云图delete数量")
                    .let { it >= 0 }
            )
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return result.successOrDefault(false)
    }

    private fun insertImage(cloudImageSQL: String?): Boolean {
        cloudImageSQL ?: return true
        // The whole SQL text goes in one ContentValues under CLOUD_IMAGE_SQL, and the insert
        // succeeds only if the provider reports more than zero rows.
        val cv = ContentValues {
            "CLOUD_IMAGE_SQL" - cloudImageSQL
        }
        val result = try {
            success(context.contentResolver.bulkInsert(uri, arrayOf(cv)) > 0)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return result.successOrDefault(false)
    }


    fun startMergeImageAndVideo() {
        "MG DBG startMergeImageAndVideo".d()
        val cloudFileConfig = CloudFileConfigProvider.getInstance().getConfig()
        val isFullScanRes = CloudFileDiffState.isFullScanDone()
        val isDiffRes = CloudFileDiffState.isDiffDone()
        // The merge starts only when cloud diff is enabled and either the full scan is not done or
        // the diff is done; full scan done with the diff not done stops here.
        if (cloudFileConfig.cloudDiffEnabled && (!isFullScanRes || isDiffRes)) {
            val isImageCompleteRef = GlobalConfig.getInstance()
                .getBoolean("is_diff_cloud_image_success")
                .d("云图是否完成diff")
            val isVideoCompleteRef = GlobalConfig.getInstance()
                .getBoolean("is_diff_cloud_video_success")
                .d("云视频是否完成diff")
            // 回捞类型：0 云图，1 云视频，2 云图和云视频
            val type = if (!isFullScanRes && isDiffRes) {
                // The full scan is not done and the diff is done, so type 2 needs both the image
                // and the video flags.
                if (!isImageCompleteRef || !isVideoCompleteRef) return
                2
            } else if (!isFullScanRes) {
                // The full scan and the diff are both not done, so only the image flag is checked.
                if (!isImageCompleteRef) return
                0
            } else {
                // The full scan and the diff are both done, so only the video flag is checked.
                if (!isVideoCompleteRef) return
                1
            }
            "图片和视频回捞".d()
            BaseCloudFileServiceHelper.mergeCloudImageAndVideo(
                context,
                bduss,
                uid,
                type
            )
            return
        }
        "MG DBG no need to merge cloud image and video, stop".d()
    }

}
