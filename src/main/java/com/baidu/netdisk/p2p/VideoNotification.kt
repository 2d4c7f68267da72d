/*
 * Builds one ongoing notification at construction; tapping it broadcasts panelAction. show
 * registers receiver for that action and posts the notification under id 9001. close cancels that
 * id and unregisters receiver. getNotification returns the same object after running the channel
 * setup again.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationCompat
import com.baidu.netdisk.download.base.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.sns.util.SizeUtils2
import com.baidu.netdisk.ui.BaseUtil
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either

@Tag("VideoNotification")
class VideoNotification {

    private var notification: Notification
    private val panelAction = "com.baidu.netdisk.p2p.VideoNotification.panel"
    private val receiver = VideoNotificationBroadcast()

    init {
        val context = BaseApplication.getInstance()
        BaseUtil.initNotificationChannel(context)
        // Panel
        val panelIntent = Intent(panelAction)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT updates the existing intent for request code 0.
        val panelPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                panelIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The youth app variant gets its own title string.
        val ticker = if (PackageChecks.isYouthApp(BaseApplication.getInstance())) R.string.video_youth_notification_title else R.string.video_notification_title

        val builder = NotificationCompat.Builder(context, "100001")
                .setContentTitle(context.resources.getString(ticker))
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setContentIntent(panelPendingIntent)
        notification = builder.build()

        // 去掉通知的默认效果 震动和提示音
        notification.defaults = notification.defaults and Notification.DEFAULT_SOUND.inv()
        notification.defaults = notification.defaults and Notification.DEFAULT_VIBRATE.inv()
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
    }

    fun show() {
        "show".d()
        val intentFilter = IntentFilter().also {
            it.addAction(panelAction)
        }
        // show and close must alternate: close calls unregisterReceiver, which throws if the
        // receiver is not registered.
        BaseApplication.getInstance().registerReceiver(receiver, intentFilter)

        val nm = SizeUtils2.getNotificationManager()
        nm?.let {
            // A failing notify is logged instead of thrown.
            Either {
                it.notify(9001, notification)
            }.failure {
                "show $it".e()
            }
        }
    }

    fun close() {
        "close".d()
        val nm = SizeUtils2.getNotificationManager()
        nm?.let {
            // The receiver is unregistered only when a NotificationManager is available.
            it.cancel(9001)
            BaseApplication.getInstance().unregisterReceiver(receiver)
        }
    }

    fun getNotification(): Notification {
        "getNotification".d()
        BaseUtil.initNotificationChannel(BaseApplication.getInstance())
        return notification
    }
}
