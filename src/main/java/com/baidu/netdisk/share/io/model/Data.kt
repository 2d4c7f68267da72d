/*
 * Nullable name, fsid, path and thumbs fields; Gson leaves any missing key null.
 */
package com.baidu.netdisk.share.io.model

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("filename") val fileName: String?,
        @SerializedName("fsid") val fsid: String?,
        @SerializedName("path") val path: String?,
        @SerializedName("thumbs") val thumbs: Thumbs?
)
