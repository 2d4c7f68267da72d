/*
 * Holds the config key and default official uk shared by WuLei configs.
 */
package com.baidu.netdisk.push.guide

object WuLeiConfigKeys {
    const val WU_LEI_CONFIG_KEY = "wu_lei_activity_config"
    const val WU_LEI_OFFICIAL_UK = "1102166856937"
}
