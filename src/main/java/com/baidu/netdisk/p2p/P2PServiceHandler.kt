/*
 * Service-side receiver for the messages P2PServiceConnection sends: what 1 unpacks the
 * notification and id and binds them to the service, and what 2 unbinds. It holds the service only
 * weakly, so messages that arrive after the service is collected are dropped.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.os.Handler
import android.os.Message
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.lang.ref.WeakReference

@Tag("P2PServiceHandler")
class P2PServiceHandler(val reference: WeakReference<NetdiskDownloadService>): Handler() {

    override fun handleMessage(msg: Message) {
        reference.get()?.let { service ->
            "handleMessage $msg".d()
            when(msg.what) {
                1 -> {
                    // A message 1 without data or without a notification is ignored.
                    msg.data?.let {
                        val notification = it.getParcelable<Notification?>("download_notification")
                        val id = it.getInt("download_id")
                        notification?.let { n ->
                            service.bindDownloadNotification(n, id)
                        }
                    }
                }
                2 -> {
                    service.unbindDownloadNotification()
                }
                else -> Unit
            }
        }
    }

}
