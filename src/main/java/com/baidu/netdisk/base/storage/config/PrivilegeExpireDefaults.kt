/*
 * Holds private day counts 3, 90 and 7, equal to those in PrivilegeExpireConfig.defaultConfig.
 */
package com.baidu.netdisk.base.storage.config

/**
 * 特权过期配置默认值
 */
object PrivilegeExpireDefaults {
    private const val DEFAULT_SHOW_DURATION_OF_DAY = 3
    private const val DEFAULT_OVERDUE_TIME_OF_DAY = 90
    private const val DEFAULT_NEAR_EXPIRATION_TIME_OF_DAY = 7
}
