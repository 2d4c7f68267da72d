/*
 * Finds local photos whose capture time is at or after the saved cluster time, splits them into
 * capture-time batches, and runs Paddle clustering on each batch to tag similar images and pick
 * one optimal image per group. doWork checks the trigger source and photo count, clusterCursor
 * fills pendingImages, and clusterInBatches drains it one group at a time through compression and
 * clusterImages. Afterwards SimilarityManager merges cloud ids and computes optimal choices, an
 * upload task is queued, and a finish broadcast is sent. ClusterManager.jobPaused lets only one
 * clustering pass run at a time and is cleared at the end or on exception. last_cluster_time
 * advances after each clustered batch, so later runs query only newer photos.
 */
package com.baidu.netdisk.ai.cluster

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.baidu.netdisk.Paddle
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.executor.task.factory.NamedThreadFactory
import com.baidu.netdisk.kernel.KernelLog.Logger
import com.baidu.netdisk.similarity.SimilarityManager
import com.baidu.netdisk.similarity.io.model.SimilarityModel
import com.baidu.netdisk.similarity.io.model.UploadSimilarityResponse
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.utils.file.FileNameUtils
import com.baidu.netdisk.utils.image.ImageUtil
import com.torsavio.kotlin.extension.e
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ClusterWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * Shared queue between clusterCursor and clusterInBatches; groups are always taken from the
     * front and removed with removeAll.
     */
    var pendingImages = ArrayList<SimilarityModel>()

    /**
     * 获取上次媒体库聚类ctime
     */
    private val lastClusterTime: Long
        get() = AppConfig.getInstance().getLong("last_cluster_time", 0)


    /**
     * The stored value becomes the DATE_TAKEN lower bound of the next doWork query.
     */
    private fun saveLastClusterTime(ctime: Long) {
        Logger.d("ClusterWorker", "更新ctime: $ctime")
        AppConfig.getInstance().putLong("last_cluster_time", ctime)
        AppConfig.getInstance().commit()
    }


    override fun doWork(): Result {
        var cursor: Cursor? = null
        return try {
            Logger.d("ClusterWorker", "媒体库过滤的聚类时间：$lastClusterTime")
            // Ascending DATE_TAKEN order matters: grouping compares each image with the first one
            // in the queue, and clusterImages saves the last model's time as the newest. The >=
            // bound means the image taken exactly at the saved time is read again.
            cursor = applicationContext.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " >= " + lastClusterTime,
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " asc ")

            if (cursor == null) {
                return Result.failure()
            }
            // 处理触发源
            when (inputData.getString("cluster_trigger_source")) {
                "diff_finish_trigger" -> {
                    // A single photo cannot form a similar pair, so fewer than two rows fail the
                    // run.
                    if (cursor.count < 2) {
                        return Result.failure()
                    }
                    Logger.d("ClusterWorker", "Diff成功，触发聚类job")
                    NetdiskStatisticsLogForMutilFields.getInstance().reportEvent("similarity_open")
                    clusterCursor(cursor)
                    Result.success()
                }

                "media_change_trigger" -> {
                    // The threshold comes from pic_group_max_num, default 50, despite the fixed
                    // number in the log; with the default, 49 new photos fail the run.
                    if (cursor.count < inputData.getInt("pic_group_max_num", 50)) {
                        return Result.failure()
                    }
                    Logger.d("ClusterWorker", "媒体库变化大于50张，触发聚类job")
                    NetdiskStatisticsLogForMutilFields.getInstance().reportEvent("similarity_open")
                    clusterCursor(cursor)
                    Result.success()
                }

                else -> Result.failure()
            }
        } catch (e: Exception) {
            // Exceptions still return success, but jobPaused is cleared first so a crashed pass
            // does not block all later runs.
            Logger.e("ClusterWorker", "doWork", e)
            // 发生异常情况后，这里设定初始值
            ClusterManager.jobPaused.set(false)
            Result.success()
        } finally {
            // Runs on every path, including the early failure returns inside the try.
            CursorUtils.closeCursor(cursor)
        }
    }


    private fun clusterCursor(cursor: Cursor) {
        // Claims the flag atomically; if another pass already holds it, nothing is clustered and
        // doWork still reports success.
        if (!ClusterManager.jobPaused.compareAndSet(false, true)) {
            return
        }
        Logger.d("ClusterWorker", "媒体库变化数量：" + cursor.count)
        while (cursor.moveToNext()) {

            var createTime: Long = 0
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dataPath = if (dataIndex > 0) cursor.getString(dataIndex) else null
            val fileSize = ImageUtil.getFileSize(File(dataPath))
            // 4194304 bytes is 4 MiB; larger files are skipped and never reach pendingImages.
            if (fileSize > 4194304) {
                Logger.d("ClusterWorker", "大于4M不进行去重")
                continue
            }
            val fileName = FileNameUtils.getFileName(dataPath)
            /** 构造相似度model对象 */
            val model = SimilarityModel(fileName)
            model.originPath = dataPath
            val createTimeIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)

            // When the column is missing, createTime stays 0.
            if (createTimeIndex > 0) {
                createTime = cursor.getLong(createTimeIndex)
            }
            model.createTime = createTime

            pendingImages.add(model)
        }

        // Default gap is 3 * 60 * 1000 = 180000 ms.
        val picGroupMaxInternal = inputData.getLong("pic_group_max_internal", 3 * 60 * 1000L)
        val picGroupMaxNum = inputData.getInt("pic_group_max_num", 50)

        Logger.d("ClusterWorker", "聚类分组最大间隔：$picGroupMaxInternal" + ", 每组最大数量：$picGroupMaxNum")

        Logger.d("ClusterWorker", "job间云控时间" + inputData.getLong("job_internal", 0L))

        Logger.d("ClusterWorker", "待聚类照片数量： " + pendingImages.size)

        val clusterImages = ArrayList<SimilarityModel>()
        // Takes images from the front while their time is within picGroupMaxInternal of the first
        // image and the count is under picGroupMaxNum. Example with defaults and times 0, 60000,
        // 170000, 200000 ms: the first three join, and 200000 breaks the loop.
        if (pendingImages.size >= 2) {
            val time = pendingImages[0].createTime

            var i = 0
            while (pendingImages.size > i && i < picGroupMaxNum) {
                if (kotlin.math.abs(pendingImages[i].createTime - time) < picGroupMaxInternal) {
                    clusterImages.add(pendingImages[i])

                } else {
                    break
                }
                i++
            }
            pendingImages.removeAll(clusterImages)
        } else {
            clusterImages.addAll(pendingImages)
            pendingImages.clear()
        }

        // The SimilarityManager steps below run only after every batch has been processed, in this
        // order: cloud fgid merge, cloud optimal, local optimal, then upload.
        clusterInBatches(clusterImages)
        Logger.d("similarity_tag", "【云图】merge fgid & 初始化待上报数据开始")
        SimilarityManager.getInstance().updateFgidFromCloud(applicationContext)
        Logger.d("similarity_tag", "【云图】merge fgid & 初始化待上报数据开始结束")

        Logger.d("similarity_tag", "【云图】聚类调度 触发最优解计算开始")
        SimilarityManager.getInstance().calculateOptimalCloud(applicationContext)
        Logger.d("similarity_tag", "【云图】聚类调度 触发最优解计算结束")

        Logger.d("similarity_tag", "【本地local】聚类调度 触发最优解计算开始")
        SimilarityManager.getInstance().calculateOptimalLocal(applicationContext)
        Logger.d("similarity_tag", "【本地local】聚类调度 触发最优解计算结束")

        Upload.scheduleUpload(applicationContext)

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("action_cluster_finish"))

        // Releases the flag claimed at the start of clusterCursor.
        ClusterManager.jobPaused.set(false)
    }

    /**
     * Clusters one group and then continues with the next group taken from pendingImages. It
     * stops once a group comes out empty.
     */
    private fun clusterInBatches(clusterImages: ArrayList<SimilarityModel>) {
        var clusterImages = clusterImages
        // Loops until a rebuilt group is empty, which happens only once pendingImages is empty.
        while (clusterImages.size > 0) {
            if (clusterImages.size >= 2) {
                try {
                    // The listener sends compressed models to clusterImages. An exception here is
                    // logged, and the loop moves on to the next group.
                    SimilarityManager.getInstance().compressImages(applicationContext, clusterImages,
                            object : SimilarityManager.CompressListener {
                                override fun onCompressed(compressResult: ArrayList<SimilarityModel>) {
                                    clusterImages(compressResult)
                                }
                            })

                    // Sleeps job_internal ms between groups; the default 0 means no pause.
                    waitInterval(inputData.getLong("job_internal", 0))
                } catch (e: Exception) {
                    Logger.d("ClusterWorker", "clusterJob exception", e)
                }
            } else {
                Logger.d("ClusterWorker", "单张图片不参与聚类")
            }

            val picGroupMaxNum = inputData.getInt("pic_group_max_num", 50)
            val picGroupMaxInternal = inputData.getLong("pic_group_max_internal", 3 * 60 * 1000L)
            clusterImages = ArrayList<SimilarityModel>()

            // Same grouping rule as in clusterCursor, read again from inputData on each pass.
            if (pendingImages.size >= 2) {

                val time = pendingImages[0].createTime

                var i = 0
                while (pendingImages.size > i && i < picGroupMaxNum) {
                    if (kotlin.math.abs(pendingImages[i].createTime - time) < picGroupMaxInternal) {
                        clusterImages.add(pendingImages[i])
                    } else {
                        break
                    }
                    i++
                }
                pendingImages.removeAll(clusterImages)

            } else {
                clusterImages.addAll(pendingImages)
                pendingImages.clear()
            }
        }
    }

    /**
     * 调用聚类算法
     */
    internal fun clusterImages(modelList: ArrayList<SimilarityModel>) {
        // Index i of compressPaths matches modelList[i]; Paddle returns groups as these indices.
        val compressPaths = arrayOfNulls<String>(modelList.size)
        for ((index, model) in modelList.withIndex()) {
            compressPaths[index] = model.compressPath
        }

        val start1 = System.currentTimeMillis()
        val cvFeature = Paddle.getCVFeatureWithImagePaths(compressPaths)

        // Without features the batch gets no gid, no saved time and no insert, yet its images are
        // already gone from pendingImages.
        if (cvFeature == null) {
            return
        }
        val groupImages = ArrayList<SimilarityModel>()
        // 获取聚类分组
        val clusterGroup = Paddle.getClusterGroupWithCVFeature(cvFeature, modelList.size)
        for (group in clusterGroup) {
            if (group == null || group.isEmpty()) {
                continue
            }
            // Singleton groups are gathered into groupImages and removed before the insert, so
            // only images in multi-image groups are stored.
            if (group.size == 1) {
                val image = modelList[group[group.size - 1]]
                groupImages.add(image)
            } else {
                // Every member of the group gets the filemd5 of the group's first index as its
                // gid.
                val groupId = modelList[group[0]].filemd5

                Logger.d("ClusterWorker", "***********聚类SDK开始 识别的相似图数量：" + group.size)
                for (value in group) {
                    modelList[value].gid = groupId
                    Logger.d("ClusterWorker", "聚类SDK识别的相似图路劲：" + modelList[value].originPath + " 相似图md5: " +
                            modelList[value].filemd5.substring(modelList[value].filemd5.length - 4))
                }

                // The middle member is marked optimal: size 5 picks group[2], size 2 picks
                // group[1].
                val hasOptimal = group.size / 2
                modelList[group[hasOptimal]].isOptimal = 1
                Logger.d("ClusterWorker", "聚类SDK识别最优路劲：" + modelList[group[hasOptimal]].originPath + " 相似图md5: " +
                        modelList[group[hasOptimal]].filemd5.substring(modelList[group[hasOptimal]].filemd5.length - 4))
                // Reports group.size - 1 as the number of filtered images.
                NetdiskStatisticsLogForMutilFields.getInstance().reportEvent("similarity_filter_images", (group.size - 1).toString())

                Logger.d("ClusterWorker", "***********聚类SDK识别结束")
            }
        }

        val time = System.currentTimeMillis() - start1

        Logger.d("ClusterWorker", modelList.size.toString() + "张图片聚类花费时间：" + time)

        // A new single-thread executor deletes the compressed files in the background; shutdown
        // lets that task finish and then frees the thread.
        val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("ClusterWorkerbeginCluster"))

        executor.execute(FileCleanupTask(compressPaths))
        executor.shutdown()

        // Because of the ascending query, the last model holds the newest capture time of the
        // batch.
        val lastCreateTime = modelList.last().createTime

        saveLastClusterTime(lastCreateTime)

        modelList.removeAll(groupImages)
        groupImages.clear()
        CloudImageProviderHelper(AccountUtils.getInstance().bduss).insertSimilarityResults(applicationContext, modelList)
    }

    /**
     * runCatching keeps an interrupt during sleep from escaping; the failure is only logged via
     * e().
     */
    private fun waitInterval(intervalTime: Long) = runCatching {
        Thread.sleep(intervalTime)
    }.onFailure { it.e() }

    companion object Upload {
        /**
         * A single shared thread, so upload tasks run one after another in submission order.
         */
        internal var uploadExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("ClusterWorkerUpload"))

        /**
         * On success, reads the UploadSimilarityResponse stored under "com.torsavio.RESULT" and
         * deletes hidden rows for the fsids reported as uploaded.
         */
        private class ClusterWorkerReceiver(reference: Context, handler: Handler) : BaseResultReceiver<Context>(reference, handler, null) {
            override fun onSuccess(reference: Context, resultData: Bundle?) {
                super.onSuccess(reference, resultData)
                if (resultData != null) {
                    val result = resultData.getParcelable<UploadSimilarityResponse>("com.torsavio.RESULT")
                    if (result != null) {
                        Logger.d("ClusterWorker", "上报成功的数量:${result.succFsids.size}")
                        CloudImageProviderHelper(AccountUtils.getInstance().bduss).deleteHiddenByFsIds(reference, result.succFsids)
                    }
                }
            }

        }

        /**
         * Only queues UploadTask and returns without waiting for it to run.
         */
        fun scheduleUpload(context: Context) {
            uploadExecutor.execute(UploadTask(context))
        }


    }

}
