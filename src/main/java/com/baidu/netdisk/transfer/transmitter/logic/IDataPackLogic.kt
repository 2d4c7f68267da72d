/*
 * Lifecycle and control hooks a download task calls on its data-pack logic.
 */
package com.baidu.netdisk.transfer.transmitter.logic

interface IDataPackLogic {

    fun useDataPackSpeedUp()

    fun onTaskCreate()

    fun onTaskFinish()

    fun cancelUseDataPack()

    fun allowUseDataPack(): Boolean

    fun updateDownInfo(taskHandle: Long, fileSize: Long, fsl: Long)
}
