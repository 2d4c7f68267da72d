/*
 * Receives album requests as intents, checks the sign-in credential that comes with each one,
 * reads the extras for its action and turns each action into one job queued on the JobScheduler
 * passed in. onHandleIntent is the only entry point that reads intents. Each IAlbum override only
 * builds a job from its arguments and queues it, so the server work and the reply to the
 * ResultReceiver happen later inside that job. listPhotos and createAlbum use addPriorityJob, and
 * the other six methods use addJob. The class keeps no state between calls beyond the scheduler.
 */
package com.baidu.netdisk.album.service

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.album.IAlbum
import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.io.model.AlbumInfo
import com.baidu.netdisk.album.service.job.AddPhotoJob
import com.baidu.netdisk.album.service.job.CreateAlbumJob
import com.baidu.netdisk.album.service.job.DeleteAlbumJob
import com.baidu.netdisk.album.service.job.ListAlbumJob
import com.baidu.netdisk.album.service.job.ListPhotoJob
import com.baidu.netdisk.album.service.job.MergeLocalMediaJob
import com.baidu.netdisk.album.service.job.RemovePhotoJob
import com.baidu.netdisk.album.service.job.UpdateAlbumJob
import com.baidu.netdisk.executor.job.JobScheduler
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.kernel.service.ISchedulerService

/**
 * Every job built here goes to this scheduler, and no other state is held.
 */
class AlbumService(val scheduler: JobScheduler)
    : IAlbum, ISchedulerService {

    override fun onHandleIntent(intent: Intent?, context: Context) {
        // Returns without a reply when the intent is null or the user is not logged in. It also
        // returns when the BDUSS extra is present but differs from the current account's value. A
        // missing BDUSS extra makes the ?. call yield null, which is not == false, so it passes
        // this check and is stopped by the empty check below.
        if (intent == null ||
         intent.getStringExtra("com.torsavio.extra.BDUSS")?.equals(AccountUtils.getInstance().bduss) == false ||
         !AccountUtils.getInstance().isLogin) return

        val action = intent.action
        val bduss = intent.getStringExtra("com.torsavio.extra.BDUSS")
        // After this check both values are non-null, which lets bduss be passed as a non-null
        // String to every method below.
        if (action.isNullOrEmpty() || bduss.isNullOrEmpty()) return
        // The receiver may be null, and every job sends through receiver?.send, so a missing
        // receiver means the caller gets no result.
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>("com.torsavio.extra.RESULT_RECEIVER")
        val uid = intent.getStringExtraOrDefault("com.torsavio.extra.UID")
        // The actions are routed as written, not by matching names. ACTION_DELETE_ALBUM goes to
        // mergeLocalMedias (DeleteAlbumJob), and ACTION_LIST_PHOTO goes to listAlbums
        // (ListPhotoJob). ACTION_LIST_ALBUMS goes to listPhotos (ListAlbumJob), and
        // ACTION_MERGE_LOCAL_MEDIAS goes to listAlbumsByBucketIds (MergeLocalMediaJob).
        when (action) {
            "com.baidu.netdisk.album.ACTION_ADD_PHOTO" -> {
                // A missing album id becomes -1 and is passed on unchecked.
                val albumId = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1)
                // A missing list becomes empty. AddPhotoJob then has no batches and reports code 1
                // at once.
                val albumFsids = intent.getParcelableArrayListExtra<AddMedia>("com.baidu.netdisk.album.ALBUM_FSID") ?: emptyList()
                addPhotos(context, resultReceiver, bduss, uid, albumId, albumFsids)
            }
            "com.baidu.netdisk.album.ACTION_CREATE_ALBUM" -> {
                // A missing type becomes -1 and a missing cover becomes 0. The name and attributes
                // may be null.
                createAlbum(context, resultReceiver, bduss, uid,
                    intent.getIntExtra("com.baidu.netdisk.album.ALBUM_TYPE", -1),
                    intent.getStringExtra("com.baidu.netdisk.album.ALBUM_NAME"),
                    intent.getStringExtra("com.baidu.netdisk.album.ALBUM_ATTR"),
                    intent.getLongExtra("com.baidu.netdisk.album.ALBUM_COVER", 0))
            }
            "com.baidu.netdisk.album.ACTION_DELETE_ALBUM" -> {
                // A missing id array becomes empty and is still sent to the server as an empty
                // delete.
                val albumIds = intent.getLongArrayExtra("com.baidu.netdisk.album.ALBUM_ID") ?: longArrayOf()
                mergeLocalMedias(context, resultReceiver, bduss, uid, albumIds)
            }
            "com.baidu.netdisk.album.ACTION_LIST_PHOTO" -> {
                // The sort defaults to 1 here but to 0 for the album listing below. listStart may
                // be null.
                listAlbums(context, resultReceiver, bduss, uid,
                    intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1),
                    intent.getStringExtra("com.baidu.netdisk.album.ALBUM_LIST_START"),
                    intent.getIntExtra("com.baidu.netdisk.album.ALBUM_SORT", 1))
            }
            "com.baidu.netdisk.album.ACTION_LIST_ALBUMS" -> {
                listPhotos(context, resultReceiver, bduss, uid,
                    intent.getIntExtra("com.baidu.netdisk.album.ALBUM_SORT", 0),
                    intent.getIntExtra("com.baidu.netdisk.album.ALBUM_TYPE", 0))
            }
            "com.baidu.netdisk.album.ACTION_REMOVE_PHOTO" -> {
                val albumId = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1)
                val fsids = intent.getLongArrayExtra("com.baidu.netdisk.album.ALBUM_FSID") ?: longArrayOf()
                removePhotos(context, resultReceiver, bduss, uid, albumId, fsids)
            }
            "com.baidu.netdisk.album.ACTION_UPDATE_ALBUM_INFO" -> {
                // getLongExtra always returns a value, so the nullable cover parameter is never
                // null from this path. albumInfo may be null.
                updateAlbumInfo(context, resultReceiver, bduss, uid,
                    intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1),
                    intent.getStringExtra("com.baidu.netdisk.album.ALBUM_NAME"),
                    intent.getLongExtra("com.baidu.netdisk.album.ALBUM_COVER", 0),
                    intent.getParcelableExtra<AlbumInfo>("com.baidu.netdisk.album.ALBUM_ALBUM_INFO"))
            }
            "com.baidu.netdisk.album.ACTION_MERGE_LOCAL_MEDIAS" -> {
                // bucketIds is nullable and is passed to the job unchanged.
                listAlbumsByBucketIds  (context, resultReceiver, bduss, uid,
                    intent.getStringArrayExtra("com.baidu.netdisk.album.ALBUM_BUCKET_IDS"),
                    intent.getIntExtra("com.baidu.netdisk.album.ALBUM_TYPE", 0))
            }
            else -> {
                // An unknown action throws out of onHandleIntent instead of replying to the
                // receiver.
                throw IllegalArgumentException("$action unhandled")
            }
        }
    }

    /**
     * 列出相册中的照片数据
     * @param listStart 起始标记
     */
    override fun listAlbums(
        context: Context,
        receiver: ResultReceiver?,
        bduss: String,
        uid: String,
        albumId: Long,
        listStart: String?,
        sort: Int
    ) {
        scheduler.addJob(
            ListPhotoJob(
               context, bduss, uid, receiver, albumId, listStart, sort
            )
        )
    }

    /**
     * 删除相册中的照片
     * @param fsids 图片数据
     */
    override fun removePhotos(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, albumId: Long, fsids: LongArray) {
        // The LongArray is converted to a List<Long> because the job takes a list.
        scheduler.addJob(
            RemovePhotoJob(context, bduss, uid, receiver, albumId,fsids.toList())
        )
    }

    /**
     * 添加图片到相册中
     * @param albumId 相册id
     * @param medias [AddMedia]
     */
    override fun addPhotos(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, albumId: Long, medias: List<AddMedia>) {
        scheduler.addJob(
            AddPhotoJob(
                context, bduss, uid, receiver, albumId, medias
            )
        )
    }

    /**
     * 更新相册信息
     * @param albumId    相册id
     * @param albumName  相册名字
     * @param cover      相册封面
     * @param albumInfo  相册详情
     */
    override fun updateAlbumInfo(
        context: Context,
        receiver: ResultReceiver?,
        bduss: String,
        uid: String,
        albumId: Long,
        albumName: String?,
        cover: Long?,
        albumInfo: AlbumInfo?) {
        scheduler.addJob(
            UpdateAlbumJob(context, bduss, uid, receiver, albumId, albumName, cover, albumInfo)
        )
    }

    /**
     * 列出相册
     * @param sort 排序类型
     */
    override fun listPhotos(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, sort: Int, type: Int) {
        // This is queued with priority, ahead of normal jobs.
        scheduler.addPriorityJob(
            ListAlbumJob(receiver, context, bduss, uid, sort, type)
        )
    }

    /**
     * 创建相册
     * @param type         相册类型
     * @param albumName    相册名字
     * @param albumAttr    相册额外属性
     * @param cover        相册封面
     */
    override fun createAlbum(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, type: Int, albumName: String?, albumAttr: String?, cover: Long?) {
        // This is also a priority job. Unlike the others, CreateAlbumJob takes no Context.
        scheduler.addPriorityJob(
            CreateAlbumJob(
                receiver,bduss, uid, type, albumName, albumAttr, cover
            )
        )
    }

    /**
     *删除相集
     */
    override fun mergeLocalMedias(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, albumIds: LongArray) {
        scheduler.addJob(
            DeleteAlbumJob(
                context, bduss, uid, receiver, albumIds.toList()
            )
        )
    }
    /**
     * 合并本地媒体
     */
    override fun listAlbumsByBucketIds(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, bucketIds: Array<String>?, type: Int) {
        scheduler.addJob(
            MergeLocalMediaJob(receiver, context, bduss, uid, bucketIds, type)
        )
    }
}
