package com.baidu.netdisk.main.provider

import android.content.ContentValues
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.base.utils.FileTypeUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.recent.RecentConstants
import com.baidu.netdisk.recent.common.contract.RecentContract2

/**
 * Recent provider of the modules' RecentApiGen callers. A cloud file opened from the preview page
 * (OpenFileDialog) or from the transfer list is recorded in the recent module's operation table as a
 * view from this phone, and a folder opened in a file list as entered, one record a file whose time
 * is that of the latest open; the recent documents view lists it beside the records the recent
 * sync brings from the cloud.
 */
class RecentApi {

    /**
     * Records the open of the cloud file at [path] whose file id is [fsid]; a file without an id is
     * not recorded.
     */
    fun reportCommonFileOpen(path: String?, fsid: String?) = record(path, fsid, RecentConstants.OP_TYPE_VIEW, false)

    /** Records that the cloud folder at [path] whose file id is [fsid] was entered. */
    fun reportDirectoryEnter(path: String?, fsid: String?) = record(path, fsid, RecentConstants.OP_TYPE_ENTER, true)

    private fun record(path: String?, fsid: String?, opType: Int, isDir: Boolean) {
        val fileId = fsid?.toLongOrNull()
        if (TextUtils.isEmpty(path) || fileId == null) {
            return
        }
        val now = System.currentTimeMillis() / 1000
        val values = ContentValues()
        values.put(RecentContract2.OP_ID, RecentConstants.CLIENT_ANDROID + "_" + fileId)
        values.put(RecentContract2.FSID, fileId)
        values.put(RecentContract2.FILE_CATEGORY, FileTypeUtils.getFileTypeCode(FileType.getType(path, isDir)))
        values.put(RecentContract2.OP_TYPE, opType)
        values.put(RecentContract2.CLIENT_TYPE, RecentConstants.CLIENT_ANDROID)
        values.put(RecentContract2.C_TIME, now)
        values.put(RecentContract2.M_TIME, now)
        values.put(RecentContract2.EXTRA_INFO, "")
        try {
            BaseApplication.mContext.contentResolver.insert(RecentContract2.getOperationDocumentUri(), values)
        } catch (e: Exception) {
            Logger2.e("common_recent", "record of an opened file failed", e)
        }
    }
}
