/*
 * Holds the string key that names the youth download config.
 */
package com.baidu.netdisk.download

object YouthDownloadConfigKeys {
    const val youthDownloadConfigKey = "youth_download_config"
}
