/*
 * Pairs a per-file progress list with an overall progress number, and either may be null.
 */
package com.baidu.netdisk.share.io.model

import com.google.gson.annotations.SerializedName

data class FileData(
    @SerializedName("file_progress")
    val fileProgress: List<FileProgress>?,
    @SerializedName("progress")
    val progress: Int?
)
