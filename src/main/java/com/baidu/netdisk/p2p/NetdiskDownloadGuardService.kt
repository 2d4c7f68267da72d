/*
 * Runs as a service that binds to the download service class from BaseApplication when it is
 * created. Once that connection arrives, it unbinds at once and starts a P2PServiceProxy together
 * with a P2PNotificationCenter wired to it. bindPending records whether the bind is still
 * outstanding, so onDestroy unbinds only when onServiceConnected has not already done so. Teardown
 * destroys the notification center first and then stops the proxy's process.
 */
package com.baidu.netdisk.p2p

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("NetdiskDownloadGuardService")
class NetdiskDownloadGuardService : Service(), ServiceConnection {

    private var downloadController: P2PServiceProxy? = null

    private var notificationCenter:P2PNotificationCenter?=null

    private var bindPending = false

    override fun onCreate() {
        super.onCreate()
        "onCreate".d()
        val intent = Intent(applicationContext, BaseApplication.getDownloadServiceClass())
        BaseApplication.getDownloadServiceClass().d()

        // BIND_AUTO_CREATE makes the system create the target service if it is not already
        // running.
        applicationContext?.bindService(intent, this, Context.BIND_AUTO_CREATE)
        bindPending = true

    }

    override fun onBind(intent: Intent?): IBinder? {
        "onBind".d()
        // Returning null means no client can bind to this service.
        return null
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        "onServiceConnected init".d()
        // Clearing bindPending right after this unbind keeps onDestroy from unbinding the same
        // connection a second time.
        applicationContext?.unbindService(this)
        bindPending = false
        downloadController = P2PServiceProxy(applicationContext)
        downloadController?.startProcess()
        notificationCenter = P2PNotificationCenter(this,downloadController)
        notificationCenter?.onCreate()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        "onServiceDisconnected".d()
    }

    override fun onDestroy() {
        super.onDestroy()

        "onDestroy".d()
        if (bindPending) {
            bindPending = false
            applicationContext?.unbindService(this)
        }
        notificationCenter?.onDestroy()
        downloadController?.stopProcess()
    }

}
