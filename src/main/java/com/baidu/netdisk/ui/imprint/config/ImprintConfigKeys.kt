/*
 * Declares the private and public imprint config names as constants, plus private 1/0 flags.
 */
package com.baidu.netdisk.ui.imprint.config

object ImprintConfigKeys {
    const val CONFIG_NAME = "imprint_config"
    const val PUBLIC_CONFIG_NAME = "public_imprint_config"

    private const val ENABLED_FLAG = 1
    private const val DISABLED_FLAG = 0
}
