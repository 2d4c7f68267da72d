package com.baidu.netdisk.common.db.base

/**
 * 读取本地配置
 */
interface Store {
    /**
     * The user's config JSON (the transfer download mode). The flag getters take a default value
     * to use for a key.
     */
    fun getUserConfigJson(): String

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
