@file:JvmName("AppListConfigKeys")

package com.baidu.netdisk.list

/**
 * config keys of app list
 */
const val darkAppListConfigKey = "dark_app_list_config"
