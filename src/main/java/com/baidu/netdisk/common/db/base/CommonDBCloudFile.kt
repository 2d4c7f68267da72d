package com.baidu.netdisk.common.db.base

import android.content.Context
import android.os.ResultReceiver

/**
 * Host-supplied access to the cloud file list and its sync state.
 */
interface CommonDBCloudFile {

    /**
     * 刷新文件
     */
    fun refreshFiles()

    fun isSyncing(): Boolean

    /**
     * 开始同步云端文件列表
     */
    fun startSync(context: Context, resultReceiver: ResultReceiver)

    val isLoggedIn: Boolean get() = AccountManager.getAccount().isLogin()

    /**
     * While the file list is syncing, a new database builds its file indexes after the sync.
     */
    fun isDelayIndexEnabled(): Boolean = isSyncing()
}
