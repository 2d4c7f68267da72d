/*
 * Lets each privilege config fill itself from a product name and return itself.
 */
package com.baidu.netdisk.account.model

/**
 * 根据产品初始化权限配置
 */
interface IPrivilegeConfig {

    fun init(productName: String): IPrivilegeConfig
}
