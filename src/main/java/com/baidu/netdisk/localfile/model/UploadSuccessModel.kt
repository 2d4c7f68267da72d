/*
 * Immutable record of one uploaded file's metadata; md5 and path may be null.
 */
package com.baidu.netdisk.localfile.model

data class UploadSuccessModel(
    val category: Int,
    val ctime: Long,
    val fs_id: Long,
    val isdir: Int,
    val md5: String?,
    val mtime: Long,
    val path: String?,
    val size: Long
)
