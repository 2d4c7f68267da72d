package com.baidu.netdisk.common.db.base

/**
 * 读取本地配置
 */
interface Store {
    /**
     * Name of this config store. The flag getters take a default value to use for a key.
     */
    fun getStoreName(): String

    /**
     * @param key 开关的名称
     * @param defaultValue 默认开关的值
     * @return 返回该开关的值
     */
    fun getFlag(key: String, defaultValue: Boolean): Boolean

    /**
     * @param key 开关的名称
     * @param defaultValue 默认开关的值
     * @return 返回该开关的值
     */
    fun getFlagOrDefault(key: String, defaultValue: Boolean): Boolean

    /**
     * @param key 开关的名称
     * @param b 开关的值
     */
    fun updateFlag(key: String, b: Boolean)

    /**
     * @param key 开关的名称
     * @param b 开关的值
     */
    fun saveFlag(key: String, b: Boolean)
}
