/*
 * Decides which notification, if any, a P2PServiceProxy should show, based on two flags: whether a
 * video is playing and whether a download is active. Local broadcasts set both flags between
 * onCreate and onDestroy, and callers can also set them through the public setters. Each real
 * change runs onStateChange. When either flag is set, it hands the proxy an id and a Notification
 * and asks it to start its process; when both are clear, it tells the proxy to unbind the
 * notification. The video notification takes priority over the download one.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("P2PNotificationCenter")
class P2PNotificationCenter(val context: Context, private val listener: P2PServiceProxy?) {

    companion object {
        const val EXTRA_DOWNLOAD_ID = "extra_download_id"
        const val ACTION_VIDEO_PLAY_STATUS_CHANGE = "com.baidu.netdisk.p2p.video_play_status_change"
        const val EXTRA_IS_VIDEO_PLAYING = "extra_is_video_playing"
        const val ACTION_DOWNLOAD_ACTIVE = "com.baidu.netdisk.p2p.download_active"
        const val ACTION_DOWNLOAD_ALL_COMPLETE = "com.baidu.netdisk.p2p.download_all_complete"
        const val EXTRA_DOWNLOAD_NOTIFICATION = "extra_download_notification"
    }

    private var isDownloading = false
    private var notification: Notification? = null
    private var isVideoPlaying = false
    private var videoNotification: VideoNotification? = null
    /**
     * 99998 is the fallback id, used when an ACTION_DOWNLOAD_ACTIVE broadcast carries no id and
     * when all downloads complete.
     */
    private var notificationId: Int = 99998

    /**
     * The receiver is nullable so that onDestroy can mark it as unregistered; onCreate registers
     * nothing after that.
     */
    private var playbackReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_VIDEO_PLAY_STATUS_CHANGE -> {
                    // A missing extra reads as false, which closes the video notification if one
                    // is showing.
                    setIsVideoPlaying(intent.getBooleanExtra(EXTRA_IS_VIDEO_PLAYING, false))
                }
                ACTION_DOWNLOAD_ACTIVE -> {
                    // If this extra is absent, the download still counts as active, but
                    // buildNotificationPair finds no download notification to bind.
                    val notification = intent.getParcelableExtra<Notification>(EXTRA_DOWNLOAD_NOTIFICATION)
                    val notificationId = intent.getIntExtra(EXTRA_DOWNLOAD_ID, 99998)
                    setDownloading(true, notification, notificationId)
                }
                ACTION_DOWNLOAD_ALL_COMPLETE -> {
                    setDownloading(false, null, 99998)
                }
            }
        }
    }

    fun onCreate() {
        "onCreate".d()
        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through
        // LocalBroadcastManager reach it.
        playbackReceiver?.let {
            val intentFilter = IntentFilter().apply {
                addAction(ACTION_VIDEO_PLAY_STATUS_CHANGE)
                addAction(ACTION_DOWNLOAD_ACTIVE)
                addAction(ACTION_DOWNLOAD_ALL_COMPLETE)
            }
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(it, intentFilter)
        }
    }

    fun onDestroy() {
        "onDestroy".d()
        playbackReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
            playbackReceiver = null
        }
    }

    fun setIsVideoPlaying(isPlaying: Boolean) {
        ("setIsVideoPlaying isPlaying:" + isPlaying).d()
        // A repeat of the current state returns here, so show or close is not called twice.
        if (isVideoPlaying == isPlaying) {
            return
        }
        isVideoPlaying = isPlaying
        // The VideoNotification is created on the first real change and then reused for every
        // later show and close.
        videoNotification ?: let {
            videoNotification = VideoNotification()
        }
        if (isVideoPlaying) {
            videoNotification?.show()
        } else {
            videoNotification?.close()
        }
        onStateChange()
    }

    fun setDownloading(isDownloading: Boolean, notification: Notification?, id: Int) {
        // A second ACTION_DOWNLOAD_ACTIVE while a download is already active returns here, so it
        // replaces neither the stored notification nor the stored id.
        if (this.isDownloading == isDownloading) {
            return
        }
        "setIsDownloading isDownloading: $isDownloading notification: $notification id: $id".d()
        if (this.isDownloading == isDownloading) {
            return
        }
        this.isDownloading = isDownloading
        // On completion, the id and notification are reset to 99998 and null.
        this.notificationId = id
        this.notification = notification
        onStateChange()
    }

    private fun onStateChange() {
        "onStateChange".d()
        // Example: with a video playing and a download active, the pair (9001, video notification)
        // is bound, and the download notification is not bound.
        if (isVideoPlaying || isDownloading) {
            buildNotificationPair()?.let {
                listener?.bindNotification(it)
            }
            // startProcess is called even when no pair was built, for example when a download is
            // active but its notification is null.
            listener?.startProcess()
        } else {
            listener?.unbindNotification()
        }
    }

    private fun buildNotificationPair(): Pair<Int, Notification>? {
        if (isVideoPlaying) {
            videoNotification?.let {
                // The video notification always uses the fixed id 9001, whatever notificationId
                // holds.
                return Pair(9001, it.getNotification())
            }
        }
        if (isDownloading) {
            notification?.let {
                return Pair(notificationId, it)
            }
        }
        return null
    }
}
