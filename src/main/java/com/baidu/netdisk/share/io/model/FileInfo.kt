/*
 * Describes one file from JSON; every field stays a nullable string, including size, times and
 * isdir, so callers must null-check and convert them.
 */
package com.baidu.netdisk.share.io.model

import com.google.gson.annotations.SerializedName

data class FileInfo(
    @SerializedName("path")
    val path: String?,
    @SerializedName("size")
    val size: String?,
    @SerializedName("ctime")
    val ctime: String?,
    @SerializedName("mtime")
    val mtime: String?,
    @SerializedName("md5")
    val md5: String?,
    @SerializedName("fs_id")
    val fsId: String?,
    @SerializedName("isdir")
    val isdir: String?
)
