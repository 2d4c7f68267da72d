/*
 * Stores one account provider lambda; each getter invokes it afresh, so later calls see whatever
 * account it returns then.
 */
package com.baidu.netdisk.common.db.base

/**
 * 账号信息管理器，负责账号信息的设置以及获取
 *
 */
object AccountManager {
    private var accountProvider: (() -> CommonDBAccount)? = null

    @JvmStatic
    fun setAccountProvider(account: () -> CommonDBAccount) {
        accountProvider = account
    }

    /**
     * Throws until setAccountProvider runs.
     */
    @JvmStatic
    fun getAccount() = accountProvider?.invoke()
            ?: throw UnsupportedOperationException("call initCommonDBAccount first!")

    @JvmStatic
    fun getInstance() = getAccount()

    @JvmStatic
    fun getCurrentAccount() = getAccount()
}
