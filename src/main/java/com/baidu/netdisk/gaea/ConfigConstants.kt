/*
 * Switch values and the config-area key for the crash catcher settings.
 */
package com.baidu.netdisk.gaea

private const val OPEN = 1

private const val CLOSED = 2

/**
 * configArea中crash catcher相关配置的key
 */
const val CONFIG_AREA_KEY = "android_crash_catcher_config_area"

/**
 * 开启功能
 */
private const val ENABLED = OPEN
