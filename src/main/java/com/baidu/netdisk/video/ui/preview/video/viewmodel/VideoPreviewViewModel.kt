/*
 * Forwards md5/path and seek requests for a video preview to the UseCaseRouter and owns a worker
 * HandlerThread with handlers for it and the main thread. startHandlerThreads must run before
 * mWorkHandler is usable. cancelPending clears both queues and marks the model released.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter
import com.baidu.netdisk.sns.utils.SafeHandler
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreview

/**
 *
 * 视频未播放前的信息查询ViewModel
 *
 */
class VideoPreviewViewModel(val lifecycleOwner: LifecycleOwner, private val useCaseRouter: UseCaseRouter<VideoPreviewViewModel>) : BaseViewModel(),
    SafeHandler.IHandlerHost {

    var videoPreview: VideoPreview? = null
    var md5: String? = null
    var messageWhat: Int? = null

    var mHandlerThread: HandlerThread? = null

    var mWorkHandler: SafeHandler? = null

    var mMainHandler: SafeHandler? = null

    var isReleased = false

    fun postVideoInfo(md5: String, path: String) {
        // Dispatches code 9 with this model as the target and the MD5 and path under the
        // VideoPreviewKeys keys.
        useCaseRouter.dispatch(
            9, this, mapOf<String, Any>(
                VideoPreviewKeys.KEY_VIDEO_MD5 to md5,
                VideoPreviewKeys.KEY_VIDEO_PATH to path
            )
        )
    }

    fun sendSeek(videoPlayerActivity: VideoPlayerActivity, seek: Int) {
        // Code 10 carries the seek position and the activity itself under video_activity_key.
        useCaseRouter.dispatch(
            10, this, mapOf<String, Any>(VideoPreviewKeys.KEY_VIDEO_SEEK to seek,
                "video_activity_key" to videoPlayerActivity)
        )
    }

    // 初始化Handler线程
    fun startHandlerThreads() {
        mHandlerThread = HandlerThread(VideoPreviewKeys.HANDLER_THREAD_NAME)
        // The thread is started before its looper is read, because a HandlerThread has no looper
        // until it runs.
        mHandlerThread?.start()
        mMainHandler = SafeHandler(this, Looper.getMainLooper())
        mWorkHandler = SafeHandler(this, mHandlerThread?.looper)
    }

    // 释放Handler线程
    fun stopHandlerThread() {
        mHandlerThread?.quit()
    }

    // 取消Handler队列中未来得及处理的消息
    fun cancelPending() {
        // Passing null removes every pending callback and message.
        mMainHandler?.removeCallbacksAndMessages(null)
        mWorkHandler?.removeCallbacksAndMessages(null)
        isReleased = true
    }

    override fun handleMessage(message: Message?) {
    }
}
