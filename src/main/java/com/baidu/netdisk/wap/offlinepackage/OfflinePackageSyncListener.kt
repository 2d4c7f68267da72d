/*
 * Listens to dynamic plugin sync events, leaving most callbacks as empty overrides.
 * onSyncListFinish keeps the latest non-null plugin list. onFinish with state 0 starts
 * ManifestInitTask, which reloads packageMap. On download or install finish, each matching
 * WELFARE_TYPE plugin in the kept list is reported through PluginErrorReporter, so these reports
 * need onSyncListFinish to have run first.
 */
package com.baidu.netdisk.wap.offlinepackage

import android.os.Handler
import com.baidu.netdisk.dynamic.SyncPluginListener
import com.baidu.netdisk.dynamic.offline.PluginErrorReporter
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.kernel.KernelLog.Logger

/**
 * 监听H5离线包的变化.
 */
internal class OfflinePackageSyncListener(reference: Any?, handler: Handler?) : SyncPluginListener(reference, handler) {

    /**
     * Holds the caller's list reference itself, and starts empty.
     */
    private var dynamicPluginList: ArrayList<DynamicPlugin> = ArrayList()

    override fun onStart() {
    }

    override fun onStart(pluginId: String?) {
    }

    override fun sendStart(pluginId: String?) {
    }

    override fun sendFinish(pluginId: String?, state: Int, failedReason: Int) {
    }

    override fun onDownloadStart(pluginId: String?) {
    }

    override fun onDownloadRate(pluginId: String?, size: Long, offSize: Long, rate: Long) {
    }

    override fun sendDownloadNeedConfirm(pluginId: String?, retryTimes: Int) {
    }

    override fun onInstallStart(pluginId: String?) {
    }

    override fun onLaunchStart(pluginId: String?) {
    }

    override fun sendLaunchStart(pluginId: String?) {
    }

    override fun onLaunchFinish(pluginId: String?, state: Int, reason: Int) {
    }

    override fun sendLaunchFinish(pluginId: String?, state: Int, reason: Int) {
    }

    override fun onDownloadNeedConfirm(pluginId: String?, retryTimes: Int) {
    }

    override fun onSyncListFinish(pluginList: ArrayList<DynamicPlugin>?) {
        // A null list keeps the previous one rather than clearing it.
        pluginList?.let {
            dynamicPluginList = it
        }
    }

    override fun onFinish(state: Int, failedReason: Int) {
        Logger.d("H5Offline", "onFinish state:$state")
        if (state == 0) {
            // Each finish with state 0 starts a new task that reads every welfare plugin's
            // manifest again.
            ManifestInitTask(taskName = "readH5Package").start()
        }
    }

    override fun onFinish(pluginId: String?, state: Int, failedReason: Int) {
    }

    override fun onDownloadFinish(pluginId: String?, state: Int, reason: Int) {
        Logger.d("H5Offline", "onDownloadFinish:$pluginId, state:$state, reason:$reason")
        // Uses code 1 with the reason as text; each list entry with a matching id is reported, so
        // duplicate ids give duplicate reports.
        if (state == 1) {
            dynamicPluginList.forEach {
                if (it.id == pluginId) {
                    if (it.type == OfflinePackageManager.WELFARE_TYPE) {
                        PluginErrorReporter.reportError(it.id, it.version,
                            1, reason.toString())
                    }
                }
            }
        }
    }

    override fun onInstallFinish(pluginId: String?, state: Int, reason: Int) {
        // Only state 1 together with reason 1206 leads to a report, with code 2 and no reason
        // text.
        if (state == 1 && reason == 1206) {
            dynamicPluginList.forEach {
                if (it.id == pluginId) {
                    if (it.type == OfflinePackageManager.WELFARE_TYPE) {
                        PluginErrorReporter.reportError(it.id, it.version,
                            2)
                    }
                }
            }
        }
    }
}
