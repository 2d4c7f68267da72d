/*
 * Supplies IParameter values from the app's data directory and the account uid. These are a
 * shared_prefs directory path and two uid-prefixed file names.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator

import com.baidu.netdisk.config.IParameter
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.path.FileUtils2 as FileUtils

class ServiceParameters(private val uid: String) : IParameter {

    override fun getChannelId(): String {
        val context = BaseApplication.getInstance()
        return FileUtils.getFilePath(context.applicationInfo.dataDir, "shared_prefs")
    }

    override fun getAppVersion(): String {
        // No separator is inserted, so uid "123" gives "123baidunetdisk.ini".
        return "${uid}baidunetdisk.ini"
    }

    override fun getDeviceId(): String {
        return "${uid}baidunetdisk.mmkv"
    }

    override fun isDebugMode(): Boolean {
        return false
    }
}
