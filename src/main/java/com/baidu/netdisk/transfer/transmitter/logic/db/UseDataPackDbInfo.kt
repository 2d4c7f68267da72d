/*
 * One task's columns, as read by queryTaskInfo for a single _id.
 */
package com.baidu.netdisk.transfer.transmitter.logic.db

data class UseDataPackDbInfo(
    val taskId: Long,
    val state: Int,
    val fileSize: Long,
    val offsetSize: Long,
    val useDataPack: Int,
    val fsl: Long
)
