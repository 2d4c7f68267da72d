/*
 * Builds one-off ClusterWorker requests, tags each with a trigger source in its input Data, and
 * passes them to WorkManager; it cancels them by the request ids it remembers. Media-change and
 * diff-finish requests also carry the job interval, the picture group max interval and the max
 * count read from serverConfig. When jobPaused is set, both of those schedulers return without
 * building anything, while the charging path ignores the flag. Cancelling before any request of
 * that kind has been built does nothing, because the lateinit id is checked first.
 */
package com.baidu.netdisk.ai.cluster

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.baidu.netdisk.base.storage.config.ServerConfigHolder
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.kernel.KernelLog
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A class to control ClusterWorker trigger
 *
 */
object ClusterManager {
    private const val TAG = "ClusterManager"

    /**
     * Set only when a request is built, and read only after an isInitialized check.
     */
    lateinit var clusterCharginWorkId: UUID
    lateinit var clusterMediaChangeWorkId: UUID
    /**
     * Read only by the media-change and diff-finish schedulers; the charging path does not consult
     * it.
     */
    var jobPaused = AtomicBoolean(false)

    val serverConfig = ServerConfigHolder(
        ServerConfigKey.getConfigValue(
            ServerConfigKey.ConfigType.SAME_IMAGE_CONFIG
        )
    )

    fun initialize(context: Context) {
        // Constructing the receiver is the whole effect here; the instance is not kept.
        ClusterStateReceiver(context)
    }

    fun stopMediaChange() {
        cancelMediaChangeJob()
    }

    /**
     * 开始聚类任务调度-充电触发类
     */
    private fun scheduleChargingJob() {
        KernelLog.d(TAG, "clusterChargingJobTrigger")
        val constraints = Constraints.Builder()
            .bA(true)
            .build()
        val data = Data.Builder()
            .putString(TRIGGER_SOURCE_KEY, CHARGING_TRIGGER)
            .build()
        val request = OneTimeWorkRequest.Builder(ClusterWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .build()
        // Stored before submission so that cancelChargingJob can target this request; a later call
        // replaces the id, and earlier requests can then no longer be cancelled from here.
        clusterCharginWorkId = request.id
        WorkManager.getInstance().___8(request)
    }

    /**
     * 取消充电触发类聚类任务
     */
    fun cancelChargingJob() {
        KernelLog.d(TAG, "cancelClusterChangingJob")
        if (this::clusterCharginWorkId.isInitialized) {
            WorkManager.getInstance().___12(clusterCharginWorkId)
        }
    }

    /**
     * 开始聚类任务调度-媒体库变更触发类
     */
    fun scheduleMediaChangeJob() {
        if (jobPaused.get()) return

        val data = Data.Builder()
            .putString(TRIGGER_SOURCE_KEY, MEDIA_CHANGE_TRIGGER)
            .putLong(JOB_INTERNAL_KEY,
                serverConfig.getJobInternal())
            .putLong(PIC_GROUP_MAX_INTERNAL_KEY,
                serverConfig.getPicGroupMaxInternal())
            .putInt(PIC_GROUP_MAX_NUM_KEY,
                serverConfig.getPicGroupMaxNum())
            .build()
        val request = OneTimeWorkRequest.Builder(ClusterWorker::class.java)
            .setInputData(data)
            .build()

        clusterMediaChangeWorkId = request.id
        WorkManager.getInstance().___8(request)
    }

    /**
     * 取消媒体库变更触发类聚类任务
     */
    fun cancelMediaChangeJob() {
        KernelLog.d(TAG, "cancelClusterMediaChangeJob")
        if (this::clusterMediaChangeWorkId.isInitialized) {
            WorkManager.getInstance().___12(clusterMediaChangeWorkId)
        }
    }

    /**
     * 开始聚类任务调度-diff完成触发类
     */
    fun scheduleDiffFinishJob() {
        if (jobPaused.get()) return
        val data = Data.Builder()
            .putString(TRIGGER_SOURCE_KEY, DIFF_FINISH_TRIGGER)
            .putLong(JOB_INTERNAL_KEY,
                serverConfig.getJobInternal())
            .putLong(PIC_GROUP_MAX_INTERNAL_KEY,
                serverConfig.getPicGroupMaxInternal())
            .putInt(PIC_GROUP_MAX_NUM_KEY,
                serverConfig.getPicGroupMaxNum())
            .build()
        val request = OneTimeWorkRequest.Builder(ClusterWorker::class.java)
            .setInputData(data)
            .build()

        // Shares the media-change id field, so cancelMediaChangeJob cancels whichever of the two
        // requests was built most recently.
        clusterMediaChangeWorkId = request.id
        WorkManager.getInstance().___8(request)
    }
}
