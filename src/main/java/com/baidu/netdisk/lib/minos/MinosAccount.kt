/*
 * Declares the account values minos code reads (tokens, uid, login time and state) and a stoken
 * setter.
 */
package com.baidu.netdisk.lib.minos

interface MinosAccount {
    fun getBduss(): String

    fun getUid(): String

    fun getLoginTime(): Long

    fun getStoken(): String

    fun isLogin(): Boolean

    fun isBdussAuth(): Boolean

    fun setStoken(stoken: String)
}
