/*
 * Manages the binding from the app to NetdiskDownloadService. startProcess clears the restart
 * history and schedules a bind on the main thread. Every disconnect schedules a rebind, delayed
 * more as binds pile up within ten minutes. The proxy wraps itself in a P2PServiceConnection, so
 * its callbacks run after that connection has its Messenger. On connect it queries two P2P
 * parameters, broadcasts a restart action, and re-sends the last notification. stopProcess cancels
 * a pending bind and unbinds.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.library.Key
import com.baidu.library.P2P
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.pow

@Tag("P2PServiceProxy")
class P2PServiceProxy(var mContext: Context?) : ServiceConnection {

    private var connection: P2PServiceConnection? = null

    /**
     * Last requested notification with its id as first, kept so it is re-sent after every
     * reconnect; unbindNotification clears it.
     */
    private var pendingNotification: Pair<Int, Notification>? = null

    private var mDisposable: Disposable? = null

    /**
     * Timestamps of bind attempts, trimmed to the last traceWindowMillis by getDelayTime.
     */
    private var startTraces = mutableListOf<Long>()

    private val traceWindowMillis = 10 * 60 * 1000L  // 跟踪窗口 10分钟

    fun startProcess() {
        "startProcess".d()
        // A fresh history means a manual start binds without delay.
        startTraces.clear()
        startProcessInner()
    }

    private fun startProcessInner() {
        if (mContext == null) {
            "mContext 为空".d()
            return
        }

        // Computed before the current attempt is recorded, so only earlier attempts count.
        val delayTime = getDelayTime()
        "startProcessInner mStartTrace $startTraces delay $delayTime".d()
        startTraces.add(System.currentTimeMillis())

        // Cancels a bind still waiting on its delay, so at most one scheduled bind exists.
        mDisposable?.dispose()
        mDisposable = Observable.just(this)
            .delay(delayTime, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<P2PServiceProxy> {
                mContext?: return@Consumer
                if (connection == null) {
                    // Created once and reused for every rebind, with this proxy as the wrapped
                    // connection.
                    connection = P2PServiceConnection(it)
                }
                val intent = Intent(mContext, NetdiskDownloadService::class.java)
                connection?.let { conn ->
                    val br = mContext?.bindService(intent, conn, Context.BIND_AUTO_CREATE) ?: false
                    "startProcessInner br: $br mContext: $mContext".d()
                    if (br) {
                        return@Consumer
                    }
                }
                // Counted when bindService returns false or the context became null during the
                // delay.
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("p2p_bind_download_service_fail")
            })
    }

    fun stopProcess() {
        "stopProcess $mContext".d()
        mDisposable?.dispose()
        mDisposable = null
        // Unbinds only when a connection exists; mContext is then dropped, so a later
        // startProcessInner returns early.
        mContext?.let { ctx ->
            connection?.let {
                ctx.unbindService(it)
                connection = null
                mContext = null
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        "onServiceDisconnected".d()
        // Rebinds with the backoff from getDelayTime.
        startProcessInner()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        "onServiceConnected".d()
        P2P.getInstance().getParameter(Key.HTTP_SERVER_PORT)
        P2P.getInstance().getParameter(Key.SDK_VERSION)
        val intent = Intent("Action_Task_P2p_Restart_Notification")
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);

        // Re-sends the saved notification to the newly bound service.
        bindNotification(pendingNotification)
    }

    fun bindNotification(notification: Pair<Int, Notification>?) {
        "bindNotification $notification".d()
        pendingNotification = notification
        pendingNotification?.let {
            // Without a connection the notification stays in pendingNotification and goes out on
            // connect.
            connection?.bindNotification(it.second, it.first)
        }
    }

    fun unbindNotification() {
        "unbindNotification".d()
        pendingNotification = null
        connection?.unbindNotification()
    }

    private fun getDelayTime(): Long {
        val currentTime = System.currentTimeMillis()
        startTraces = startTraces.filter { currentTime - it < traceWindowMillis } as MutableList<Long>
        // Attempts beyond five in the window set the delay in seconds as (extra*2)²: five or fewer
        // give 0, six give 4 s, seven give 16 s.
        return ((max(startTraces.size - 5, 0) * 2L).toDouble().pow(2.0)).toLong()
    }

}
