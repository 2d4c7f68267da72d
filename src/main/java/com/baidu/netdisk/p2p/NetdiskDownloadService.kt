/*
 * Hosts the P2P download side. On creation it applies UBC log settings from server config,
 * registers a P2pTransmitter as the P2P library callback, and schedules a P2PServerManager to be
 * created one second later on the io scheduler. Clients bind through a Messenger whose handler
 * reaches the service only through a WeakReference. Callers can move the service into the
 * foreground with bindDownloadNotification and out of it with unbindDownloadNotification.
 * onDestroy also calls unbindDownloadNotification, after it cancels the pending creation.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import com.baidu.library.CallbackInterface
import com.baidu.library.P2P
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter
import com.baidu.netdisk.ubc.UbcHelper
import com.baidu.netdisk.ubc.UbcLogConfig
import com.baidu.netdisk.ubc.log.UbcLogManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@Tag("NetdiskDownloadService")
class NetdiskDownloadService : Service() {

    companion object {

        const val STATE_DOWNLOADING: Int = 1
        const val STATE_COMPLETE: Int = 2

        const val EXTRA_DOWNLOAD_NOTIFICATION_KEY = "download_notification"
        const val EXTRA_DOWNLOAD_ID_KEY = "download_id"

    }

    /**
     * Holds the delayed P2PServerManager creation so that it can be cancelled; it is null after
     * cancelInitP2P.
     */
    private var mDisposable: Disposable? = null

    private var downloadHelper: P2PServerManager? = null

    override fun onCreate() {
        super.onCreate()
        "onCreate".d()
        initUbcLog()
        initP2P()
    }

    private fun initUbcLog() {
        val value = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.UBC_LOG_CONFIG)
        val ubcLogConfig = UbcLogConfig(value)
        UbcHelper.setCanWriteUbcLog(ubcLogConfig.canWriteUbcLog)
        UbcLogManager.setLimits(ubcLogConfig.limitMilliSeconds, ubcLogConfig.limitNumber, ubcLogConfig.timeInterval)
        // The write flag and the limits are applied whatever the config says, but logging only
        // starts when writing is allowed.
        if (ubcLogConfig.canWriteUbcLog) {
            UbcHelper.startLog()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        "onBind".d()
        // The WeakReference keeps the Messenger's handler from holding the service strongly while
        // the binder is still referenced.
        return Messenger(P2PServiceHandler(WeakReference<NetdiskDownloadService>(this))).binder
    }


    override fun onDestroy() {
        super.onDestroy()
        "onDestroy".d()
        // Cancelling first keeps a service that is already being destroyed from getting a
        // P2PServerManager once the one-second delay ends.
        cancelInitP2P()
        unbindDownloadNotification()
    }

    private fun initP2P() {
        "initP2P".d()
        P2P.getInstance().setP2SPCallbackImpl(P2pTransmitter() as CallbackInterface)
        // Disposing any earlier subscription means a repeated initP2P call schedules only one
        // creation.
        mDisposable?.dispose()
        // creates the P2P server manager one second later, unless it already exists
        mDisposable = io.reactivex.Observable.just(0)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(Predicate<Int> {
                    // This check runs on the io thread after the delay, so a manager that already
                    // exists by then is not replaced.
                    downloadHelper == null
                })
                .subscribe(Consumer<Int> {
                    downloadHelper = P2PServerManager()
                })

    }

    private fun cancelInitP2P() {
        "cancelInitP2P".d()
        mDisposable?.dispose()
        mDisposable = null
    }

    fun bindDownloadNotification(notification: Notification, id: Int) {
        "bindDownloadNotification notification: $notification id: $id".d()
        // The system requires a non-zero id for startForeground.
        startForeground(id, notification)
    }

    fun unbindDownloadNotification() {
        "unbindDownloadNotification".d()
        try {
            // Passing true also removes the notification. Exceptions are logged and swallowed so
            // that onDestroy can still finish.
            stopForeground(true)
        } catch (e: Exception) {
            "stopForeground".e()
        }
    }
}
