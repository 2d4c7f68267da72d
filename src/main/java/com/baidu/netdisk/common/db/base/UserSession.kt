/*
 * Holds the cloud-file provider lambda; getInstance invokes it on every call, throwing
 * UnsupportedOperationException until setCloudFileProvider has run.
 */
package com.baidu.netdisk.common.db.base

/**
 * 云端文件接口管理器，负责云端文件接口的设置以及获取
 *
 */
object UserSession {
    private var cloudFileProvider: (() -> CommonDBCloudFile)? = null

    @JvmStatic
    fun setCloudFileProvider(cloudFile: () -> CommonDBCloudFile) {
        cloudFileProvider = cloudFile
    }

    @JvmStatic
    fun getInstance() = cloudFileProvider?.invoke()
            ?: throw UnsupportedOperationException("call initCommonDBCloudFile first!")
}
