/*
 * Business hooks returned by TransmitterManager.getBusiness, reporting free-ISP and query status.
 */
package com.baidu.netdisk.transfer.transmitter.base

interface TransmitterBaseSingkil {
    fun isFreeISP(): Boolean
    fun getFreeispStatus(): String
    fun getLastQueryStatus(): String

}
