/*
 * Reports one file's result under its old_fsid, with a status code, a message and the file's
 * FileInfo, and any of these may be null.
 */
package com.baidu.netdisk.share.io.model

import com.google.gson.annotations.SerializedName

data class FileProgress(
        @SerializedName("old_fsid")
        val oldFsid: String?,
        @SerializedName("status_code")
        val statusCode: Int?,
        @SerializedName("status_msg")
        val statusMsg: String?,
        @SerializedName("fileinfo")
        val fileInfo: FileInfo?
)
