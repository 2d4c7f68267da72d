/*
 * Holds the delay in milliseconds before data-pack info is refreshed.
 */
package com.baidu.netdisk.transfer.transmitter.logic

object DataPackConfig {
    const val REFRESH_DELAY_MS = 5000L

}
