/*
 * Holds one failed file's path, error code, optional directory flag and time in seconds.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

data class TaskQueryFailedFileInfo(
    val path: String,
    var errorNo: Int,
    val isDir: Int?,
    val time: Long?
)
