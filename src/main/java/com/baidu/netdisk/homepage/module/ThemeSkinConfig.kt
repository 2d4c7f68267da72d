/*
 * Holds the config key string for the skin activity configuration.
 */
package com.baidu.netdisk.homepage.module

/**
 * @description 皮肤频道配置文件的Key
 */
object ThemeSkinConfig {

    const val CONFIG_KEY = "theme_skin_active_config"
}
