/*
 * One transfer-list row: task id, directory flag, source, remote and local paths, time and error
 * codes. A subTaskFile can be attached after construction, and the alias accessors read the same
 * fields.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

data class SubTransferFile(
    val id: Int?,
    val isdir: Boolean,
    val sourceDirPath: String?,
    val remoteUrl: String?,
    val localUrl: String? = null,
    val time: Long = 0L,
    val errno: Int? = 0,
    val originalErrno: Int = 0
) {
    data class SubTaskFile(val transmitterType: String?,val position:Int?,val date : Long?,val size:Long?)
    var subTaskFile: SubTaskFile? = null
    /**
     * Joins id and remoteUrl with no separator. A null id or remoteUrl appears as the text "null"
     * in the key.
     */
    fun getKey() = "$id$remoteUrl"

    // The names the transfer lists read the row by.
    val taskId: Int? get() = id
    val isDir: Boolean get() = isdir
    fun isDirectory(): Boolean = isdir
    fun getLocalPath(): String? = localUrl
    /**
     * A null errno reads as 0.
     */
    fun getErrorCode(): Int = errno ?: 0
}
