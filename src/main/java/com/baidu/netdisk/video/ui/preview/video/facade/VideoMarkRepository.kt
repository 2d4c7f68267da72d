/*
 * Lists, adds, renames and deletes the marks of the file given by fsid for the signed-in account.
 * Each public method reads uid and bduss and returns null without any request if either is null or
 * empty. Otherwise it builds an Evidence and passes it, with the arguments, to an
 * IVideoMarkService from getService, then returns that service's LiveData.
 */
package com.baidu.netdisk.video.ui.preview.video.facade

import android.content.Context

import androidx.lifecycle.LiveData

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.video.ui.preview.video.IVideoMarkService
import com.baidu.netdisk.video.ui.preview.video.IVideoPlayService
import com.baidu.netdisk.video.ui.preview.video.IVideoPreviewService
import com.baidu.netdisk.video.ui.preview.video.VideoMarkServiceImpl
import com.baidu.netdisk.video.ui.preview.video.VideoPlayServiceImpl
import com.baidu.netdisk.video.ui.preview.video.VideoPreviewServiceImpl
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.service.Result

/**
 * 提供Mark仓库
 */
class VideoMarkRepository(private val context: Context) {

    /**
     * A null return means nothing was requested because no account was signed in. Callers must
     * tell it apart from a LiveData whose Result carries the outcome.
     */
    fun loadMarks(fsid: String): LiveData<Result<List<VideoMark>>>? {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        return if (!uid.isNullOrEmpty()) {
            val bduss = accountUtils.bduss
            if (!bduss.isNullOrEmpty()) {
                val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
                getService<IVideoMarkService>().listMarks(evidence, fsid)
            } else null
        } else {
            null
        }
    }

    fun addMark(videoMark: VideoMark, fsid: String): LiveData<Result<Unit>>? {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        return if (!uid.isNullOrEmpty()) {
            val bduss = accountUtils.bduss
            if (!bduss.isNullOrEmpty()) {
                val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
                getService<IVideoMarkService>().addMark(evidence, videoMark, fsid)
            } else null
        } else {
            null
        }
    }

    /**
     * videoMark and title go to updateMark unchanged.
     */
    fun renameMark(videoMark: VideoMark, fsid: String, title: String): LiveData<Result<Unit>>? {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        return if (!uid.isNullOrEmpty()) {
            val bduss = accountUtils.bduss
            if (!bduss.isNullOrEmpty()) {
                val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
                getService<IVideoMarkService>().updateMark(evidence, videoMark, fsid, title)
            } else null
        } else {
            null
        }
    }

    /**
     * A mark is chosen by its markTime string, not by a VideoMark object.
     */
    fun deleteMarkAt(markTime: String, fsid: String): LiveData<Result<Unit>>? {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        return if (!uid.isNullOrEmpty()) {
            val bduss = accountUtils.bduss
            if (!bduss.isNullOrEmpty()) {
                val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
                getService<IVideoMarkService>().deleteMark(evidence, markTime, fsid)
            } else null
        } else {
            null
        }
    }

    // 根据服务接口类型创建对应的实现
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> getService(): T {
        // Matches the exact KClass of T. getService<IVideoMarkService>() gives a new
        // VideoMarkServiceImpl, while asking for VideoMarkServiceImpl itself falls to the else
        // branch and throws. Each call builds a new instance on the application context, so
        // nothing is cached between requests.
        return when (T::class) {
            IVideoMarkService::class -> VideoMarkServiceImpl(context.applicationContext) as T
            IVideoPreviewService::class -> VideoPreviewServiceImpl(context.applicationContext) as T
            IVideoPlayService::class -> VideoPlayServiceImpl(context.applicationContext) as T
            else -> throw IllegalArgumentException("找不到服务" + T::class)
        }
    }
}
