/*
 * Defines config key constants, building sub keys by appending to a shared prefix.
 */
package com.baidu.netdisk.business.main

object BusinessCommonConfig {
    const val SUB_KEY_PREFIX = "business_common_config_sub_key_"
    const val CASHIER_OFFLINE_PACKAGE_KEY = "${SUB_KEY_PREFIX}cashier_offline_package"
}
