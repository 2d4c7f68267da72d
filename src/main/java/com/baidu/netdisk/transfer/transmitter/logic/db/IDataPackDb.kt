/*
 * Reads one task's data pack fields and writes use_data_pack or fsl by task id.
 */
package com.baidu.netdisk.transfer.transmitter.logic.db

interface IDataPackDb {
    fun queryTaskInfo(taskId: Long): UseDataPackDbInfo?

    fun updateUseDataPack(taskId: Long, useDataPack: Int)

    fun updateFsl(taskId: Long, fsl: Long)
}
