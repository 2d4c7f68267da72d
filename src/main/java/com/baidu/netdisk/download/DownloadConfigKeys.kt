/*
 * Holds the string key that names the device overrun download config.
 */
package com.baidu.netdisk.download

object DownloadConfigKeys {
    const val deviceOverrunConfigKey = "device_overrun_config"
}
