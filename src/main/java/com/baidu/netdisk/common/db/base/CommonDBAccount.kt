package com.baidu.netdisk.common.db.base

/**
 * 提供账号相关接口
 *
 */
interface CommonDBAccount {

    /**
     * @return 返回当前登录的BDUSS
     */
    fun getBduss(): String

    /**
     * @return 返回当前登录的ACCESSTOKEN
     */
    fun getAccessToken(): String

    /**
     * @return 返回当前登录的UID
     */
    fun getUid(): String

    /**
     * @return 返回当前用户是否已经登录
     */
    fun isLogin(): Boolean

    val currentUid: String get() = getUid()

    /**
     * The uid whose files the local database holds, compared with the current one before a write.
     */
    fun getRecordedUid(): String = getUid()

    fun getCachedUid(): String = getUid()

    /**
     * Whose file-system database is open: its file name starts with this.
     */
    fun getUserInfo(): String = getUid()
}
