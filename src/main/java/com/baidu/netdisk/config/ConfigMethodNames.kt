/*
 * Private name constants for getting and setting personal config and getting Amis config.
 */
package com.baidu.netdisk.config

object ConfigMethodNames {
    private const val GET_PERSONAL_CONFIG = "getPersonalConfig"
    private const val SET_PERSONAL_CONFIG = "setPersonalConfig"
    private const val GET_AMIS_CONFIG = "getAmisConfig"
}
