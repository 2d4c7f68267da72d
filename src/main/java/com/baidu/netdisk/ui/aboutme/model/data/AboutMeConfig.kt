/*
 * Holds a private config version and the key string naming the about-me server configuration.
 */
package com.baidu.netdisk.ui.aboutme.model.data

object AboutMeConfig {
    private const val CONFIG_VERSION = 1

    const val SERVER_CONFIG_KEY = "aboutme_server_config_key"
}
