/*
 * Stores a process-wide factory for PermissionUpgrade. getPermissionUpgrade invokes it on every
 * call and throws NullPointerException until initPermissionUpgrade has stored one.
 */
package com.baidu.netdisk.permission

private var businessProvider: (() -> PermissionUpgrade)? = null

/**
 * 传入外部提供权限升级检查的实现类
 */
fun initPermissionUpgrade(business: () -> PermissionUpgrade) {
    businessProvider = business
}

fun getPermissionUpgrade(): PermissionUpgrade {
    return businessProvider?.invoke() ?: throw NullPointerException("call initPermissionUpgrade first!")
}
