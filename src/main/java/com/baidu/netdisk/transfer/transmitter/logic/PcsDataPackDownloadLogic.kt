/*
 * Data-pack logic for PCS downloads that forwards speed-up to the transmitter and inherits
 * everything else.
 */
package com.baidu.netdisk.transfer.transmitter.logic

import com.baidu.netdisk.transfer.transmitter.SpeedUpTransmitter
import com.baidu.netdisk.transfer.transmitter.logic.db.IDataPackDb
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("DataPackDownloadLogic4PCS")
class PcsDataPackDownloadLogic(taskId: Long, transmitter: IDataPackTransmitter, dataPackDb: IDataPackDb) : DataPackDownloadLogic(taskId, transmitter, dataPackDb) {

    override fun useDataPackSpeedUp() {
        // When the transmitter is not a SpeedUpTransmitter, this call only logs.
        val speedUpTransmitter = getTransmitter() as? SpeedUpTransmitter
        d("useDataPackSpeedUp")
        speedUpTransmitter?.useDataPackSpeedUp()
    }
}
