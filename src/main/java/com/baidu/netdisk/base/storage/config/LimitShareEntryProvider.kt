/*
 * Builds a LimitShareEntryConfig from the server value under LIMIT_SHARE_ENTRY_CONFIG; Java
 * callers reach it through the LimitShareEntryProvider class.
 */
@file:JvmName("LimitShareEntryProvider")

package com.baidu.netdisk.base.storage.config

fun loadLimitShareEntryConfig(): LimitShareEntryConfig {
    return LimitShareEntryConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.LIMIT_SHARE_ENTRY_CONFIG))
}
