/*
 * Binds every operator service described by the given Intents and keeps their OperatorProcess
 * proxies in one concurrent map shared by all connections. start passes the session values as
 * Intent extras, then starts a JobFinder HandlerThread that drives a resource observer reading
 * that map, registers the observers with MonitorManager and installs a pid provider over the same
 * map. stop drops the proxies, unbinds, quits the thread, uploads resource statistics and releases
 * MonitorManager. The running flag makes a repeated start or stop a no-op until the other one has
 * been called.
 */
package com.baidu.netdisk.compute.operator.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.RemoteException
import com.baidu.netdisk.compute.OperatorProcess
import com.baidu.netdisk.compute.monitor.MonitorManager
import com.baidu.netdisk.compute.observer.ResourceObserver
import com.baidu.netdisk.compute.observer.SystemEnvironmentObserver
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.w
import java.util.concurrent.ConcurrentHashMap

@Tag("ProcessManager")
object ProcessManager {

    // processes表示支持多个进程
    private val processes = ConcurrentHashMap<ComponentName, OperatorProcess>()
    /**
     * Holds one connection per Intent from the last start; stop unbinds each of them, and the list
     * is only cleared at the next start.
     */
    private val connections = mutableListOf<OperatorServiceConnection>()

    private var running = false

    fun start(
            context: Context,
            serviceLocators: List<Intent>,
            startTime: Long,
            xrayKey: String?,
            xrayUid: String?,
            cuid: String?,
            uid: String,
            username: String?,// 登录账户的登录名
            channel: String?) {
        if (!running) {
            running = true
            // Connections left from an earlier session are dropped before the new ones are added.
            connections.clear()
            serviceLocators.forEach { serviceLocator ->
                val connection = OperatorServiceConnection(processes)
                connections.add(connection)
                context.bindService(serviceLocator {
                        KEY_LOG_ENABLE - Logger.enable
                        KEY_START_TIME - startTime
                        KEY_XRAY_KEY - xrayKey
                        KEY_XRAY_UID - xrayUid
                        KEY_CUID - cuid
                        KEY_UID - uid
                        KEY_USERNAME - username
                        KEY_CHANNEL - channel
                }, connection, Context.BIND_AUTO_CREATE)
            }
            "start".d()

            jobFinderThread = HandlerThread("JobFinder")
            jobFinderThread?.start()

            // processes.values is a live view of the map, so the observer also sees services that
            // connect after this point.
            jobFinderThread?.looper?.let { looper ->
                val resourceObserver = ResourceObserver(context, Handler(looper), processes.values, startTime)
                MonitorManager.resourceMonitor().addObserver(resourceObserver)
                this.resourceObserver = resourceObserver

                val systemEnvironmentObserver = SystemEnvironmentObserver(resourceObserver)
                MonitorManager.environmentMonitor().addObserver(systemEnvironmentObserver)
                this.systemEnvironmentObserver = systemEnvironmentObserver

                // Each pid comes from a binder call; a RemoteException yields -1 instead of
                // failing, so the array has one entry per stored proxy.
                MonitorManager.setPidProvider {
                    processes.values.map { process ->
                        try {
                            process.pid()
                        } catch(e: RemoteException) {
                            e.w()
                            -1
                        }
                    }.toIntArray()
                }
            }
        }
    }

    fun stop(context: Context) {
        if (running) {
            running = false

            // Clearing first means the resource observer and pid provider see no processes while
            // the rest of shutdown runs.
            processes.clear()

            (connections d "stop service").forEach { connection ->
                try {
                    context.unbindService(connection)
                } catch (e: IllegalArgumentException) {
                    e.w()
                    // unbindService throws IllegalArgumentException for a connection that is not
                    // bound; it is rethrown only while logging is enabled, otherwise shutdown
                    // carries on.
                    if (Logger.enable) {
                        throw e
                    }
                }
            }

            jobFinderThread?.quit()
            "quit".d()

            resourceObserver?.let { resourceObserver ->
                MonitorManager.resourceMonitor().removeObserver(resourceObserver)
                // The statistics upload runs on a new background-priority thread, so stop does not
                // wait for it.
                Thread {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                    // 上传资源统计
                    resourceObserver.reportStatistics()
                }.start()
            }
            resourceObserver = null

            systemEnvironmentObserver?.let { systemEnvironmentObserver ->
                MonitorManager.environmentMonitor().removeObserver(systemEnvironmentObserver)
            }
            systemEnvironmentObserver = null

            MonitorManager.release(context)

            MonitorManager.setPidProvider(null)
        }
    }

    private var jobFinderThread: HandlerThread? = null

    private var resourceObserver: ResourceObserver? = null
    private var systemEnvironmentObserver: SystemEnvironmentObserver? = null
}
