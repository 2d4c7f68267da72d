/*
 * Stores the permission-check config factory. getConfig calls it on every request and throws until
 * setConfigProvider has run. Java code calls these functions as statics of PermissionConfigHolder.
 */
@file:JvmName("PermissionConfigHolder")

package com.baidu.netdisk.lib.permission

private var configProvider: (() -> PermissionConfig)? = null

fun setConfigProvider(config: () -> PermissionConfig) {
    configProvider = config
}

fun getConfig(): PermissionConfig = configProvider?.invoke()
    ?: throw  UnsupportedOperationException(
        "call initPermissionConfig first!"
    )
