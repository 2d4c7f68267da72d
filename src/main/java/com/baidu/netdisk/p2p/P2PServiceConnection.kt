/*
 * Wraps a caller's ServiceConnection, keeping a Messenger to the bound service's binder and
 * forwarding both callbacks to reference. Notification requests become Messages: what 1 carries
 * the notification and its id in a Bundle, what 2 carries nothing. A request is held in a single
 * pending slot and sent as soon as a Messenger exists, so a request made before connecting is
 * delivered on connect. Only the latest request is kept.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("P2PServiceConnection")
class P2PServiceConnection(val reference: ServiceConnection) : ServiceConnection {

    private var mMessenger: Messenger? = null

    private var pendingMessage : Message? = null

    override fun onServiceDisconnected(name: ComponentName?) {
        "onServiceDisconnected".d()
        mMessenger = null
        reference.onServiceDisconnected(name)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        "onServiceDisconnected".d()
        // Set before reference is called, so a request the wrapped connection makes from its own
        // onServiceConnected is sent at once.
        mMessenger = Messenger(service)
        postPendingMessage()
        reference.onServiceConnected(name, service)
    }

    private fun postPendingMessage() {
        mMessenger?.let { messenger ->
            pendingMessage?.let {
                "postDelayMessage mMessage = $pendingMessage".d()
                try {
                    messenger.send(pendingMessage)
                } catch (e: DeadObjectException) {
                    pendingMessage = null
                }
                // The slot is cleared after every send attempt, so each message is sent at most
                // once.
                pendingMessage = null
            }
        }
    }

    fun bindNotification(notification: Notification, id: Int) {
        "P2PServiceConnection--bindNotification".d()
        // Replaces any message still waiting for a connection.
        val message = Message().also { this.pendingMessage = it }
        message.what = 1
        val bundle = Bundle()
        // These keys must match the ones P2PServiceHandler reads.
        bundle.putParcelable("download_notification", notification)
        bundle.putInt("download_id", id)
        message.data = bundle
        postPendingMessage()
    }

    fun unbindNotification() {
        "P2PServiceConnection--unbindNotification".d()
        val message = Message().also { this.pendingMessage = it }
        message.what = 2
        postPendingMessage()
    }

}
