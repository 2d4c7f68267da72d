/*
 * Data-pack logic for tasks run by the P2P engine, which takes the choice as JSON with
 * use_data_pkg and surplus_data. putDataPackInfo recomputes the allowance and writes these fields
 * into a task's JSON. updateDownInfo stores the task handle as p2pTaskId, and later speed-up or
 * cancel calls push new JSON for that handle through setUniversalTaskParameter under
 * Key.TASK_DATA_PACKAGE. Until updateDownInfo runs, the handle is 0.
 */
package com.baidu.netdisk.transfer.transmitter.logic

import com.baidu.library.Key
import com.baidu.library.P2P
import com.baidu.netdisk.file.download.component.caller.dataPack
import com.baidu.netdisk.file.download.component.caller.isDataPackEnable
import com.baidu.netdisk.transfer.transmitter.logic.db.IDataPackDb
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import org.json.JSONObject

@Tag("DataPackDownloadLogic4P2P")
class DataPackDownloadLogicP2P(taskId: Long, transmitter: IDataPackTransmitter, dataPackDb: IDataPackDb) : DataPackDownloadLogic(taskId, transmitter, dataPackDb) {

    private var p2pTaskId: Long = 0

    @Throws(JSONException::class)
    fun putDataPackInfo(jo: JSONObject) {
        if (!isDataPackEnable()) {
            return
        }
        // Storing a true allowance also schedules a delayed data-pack refresh.
        setUseDataPack(allowUseDataPack())
        jo.put("use_data_pkg", encodeUseDataPack(isUseDataPack()))
        jo.put("surplus_data", getSurplusData())
        d(jo.toString())
    }

    /**
     * Off is encoded as -1, not 0.
     */
    private fun encodeUseDataPack(useDataPack: Boolean) = if (useDataPack) 1 else -1

    private fun getSurplusData() = dataPack?.available ?: -1L

    override fun updateDownInfo(taskHandle: Long, fileSize: Long, fsl: Long) {
        super.updateDownInfo(taskHandle, fileSize, fsl)
        p2pTaskId = taskHandle
    }

    override fun useDataPackSpeedUp() {
        d("useDataPackSpeedUp: lastFsl:${getLastFsl()}")
        // An fsl of 0 is treated as already sped up, so neither the flag nor the engine is
        // touched.
        if (getLastFsl() == 0L) {
            d("already speed up...")
            return
        }
        setUseDataPack(true)
        // Any failure building or sending the JSON is swallowed, and the flag set just above stays
        // true.
        try {
            val json = JSONObject().apply {
                put("use_data_pkg", 1)
                put("surplus_data", getSurplusData())
            }.apply {
                d(this.toString())
            }
            P2P.getInstance().setUniversalTaskParameter(p2pTaskId, Key.TASK_DATA_PACKAGE, json.toString())
            d("SpeedUpReceiver -> useDataPackSpeedUp: p2pTaskId:$p2pTaskId")
        } catch (ignored: Throwable) {
        }
    }

    override fun cancelUseDataPack() {
        super.cancelUseDataPack()
        setUseDataPack(false)
        try {
            val json = JSONObject().apply {
                put("use_data_pkg", -1)
                put("surplus_data", getSurplusData())
            }.apply {
                d(this.toString())
            }
            P2P.getInstance().setUniversalTaskParameter(p2pTaskId, Key.TASK_DATA_PACKAGE, json.toString())
            d("SpeedUpReceiver -> cancelUseDataPack: p2pTaskId:$p2pTaskId")
        } catch (ignored: Throwable) {
        }
    }
}
