/*
 * Lets data-pack logic ask whether the transmitter's speed-up is disabled.
 */
package com.baidu.netdisk.transfer.transmitter.logic

interface IDataPackTransmitter {
    fun isSpeedUpDisabled(): Boolean
}
