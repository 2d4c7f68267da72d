/*
 * Names the two JSON keys for data-pack task parameters.
 */
package com.baidu.netdisk.transfer.transmitter.logic

object DataPackKeys {
    private const val KEY_USE_DATA_PKG = "use_data_pkg"
    private const val KEY_SURPLUS_DATA = "surplus_data"

}
