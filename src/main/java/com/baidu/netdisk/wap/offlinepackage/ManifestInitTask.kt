/*
 * Background task that, when run, has a fresh OfflinePackageManager load plugin manifests into the
 * shared packageMap, then logs.
 */
package com.baidu.netdisk.wap.offlinepackage

import com.baidu.netdisk.kernel.KernelLog.Logger
import com.baidu.netdisk.statistics.BackgroundTask

class ManifestInitTask(taskName: String) : BackgroundTask(taskName) {

    override fun performExecute() {
        OfflinePackageManager().initManifestItemMap()
        Logger.d("H5Offline", "initManifestItemMap")
    }
}
