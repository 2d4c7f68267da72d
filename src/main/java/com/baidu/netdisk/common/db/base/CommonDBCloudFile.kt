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
}
