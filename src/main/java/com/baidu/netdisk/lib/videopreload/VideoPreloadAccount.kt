/*
 * Exposes the account state and credentials that video preloading reads, plus a hook for signing
 * request parameters.
 */
package com.baidu.netdisk.lib.videopreload

interface VideoPreloadAccount {

    fun isPersonalSpace(): Boolean

    fun isEnterpriseSpace(): Boolean

    fun isLogin(): Boolean

    fun getUid(): String

    fun getSid(): String

    fun getBduss(): String

    fun getSignedParam(param: String?): String?
}
