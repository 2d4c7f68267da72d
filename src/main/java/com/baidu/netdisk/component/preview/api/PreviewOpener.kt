/*
 * Lets outside callers preview a cloud file by path or by fsid. Both pass a ResultReceiver to a
 * service helper, so the receiver opens the preview and calls back later on a Handler bound to the
 * calling thread. Failures found before that point call back false at once.
 */
package com.baidu.netdisk.component.preview.api

import android.app.Activity
import android.os.Handler
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.torsavio.kotlin.extension.Tag

/**
 * 外部调用，预览文件
 */
object PreviewOpener {

    /**
     * 通过文件路径打开预览文件
     */
    @JvmStatic
    @Tag("openByPath")
    fun openByPath(activity: Activity, path: String, callback: ((Boolean) -> Unit)? = null) {
        val bduss = AccountUtils.getInstance().bduss
        // With no logged-in bduss, report false and query nothing.
        if (bduss == null) {
            callback?.invoke(false)
            return
        }
        val cloudFileProviderHelper = CloudFileProviderHelper(bduss)
        val fileMeta = cloudFileProviderHelper.queryCloudFileByPath(activity, path)
        // The path must already resolve through the provider; this CloudFile is what
        // PathResultReceiver previews on success.
        if (fileMeta == null) {
            callback?.invoke(false)
            return
        }

        BaseCloudFileServiceHelper.insertFileMetasToDb(activity, PathResultReceiver(callback, fileMeta, activity, Handler()), arrayListOf(path))
    }

    /**
     * 通过fsid打开文件
     */
    @JvmStatic
    @Tag("openByFsid")
    fun openByFsid(activity: Activity, fsid: Long, callback: ((Boolean) -> Unit)? = null) {
        BaseCloudFileServiceHelper.getFileMetasByIds(activity, FsidResultReceiver(callback, activity, Handler()), arrayListOf(fsid.toString()))
    }
}
