/*
 * Defines the minimal boolean key-value contract whose instances StoreProvider hands out.
 */
package com.baidu.netdisk.db

/**
 * 简单存储相关方法接口
 */
interface Store {

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defValue:Boolean): Boolean
}
