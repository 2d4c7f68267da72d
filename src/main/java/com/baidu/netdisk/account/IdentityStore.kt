/*
 * Keeps integer user identities in AppConfig4, one per type string, under a key made of a fixed
 * prefix plus the type. A second prefix keys a separate last-show-ad identity for each type.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.config.AppConfig4

private const val IDENTITY_NONE = 0
private const val IDENTITY_ONE = 1
private const val DEFAULT_IDENTITY = -2
private const val identityKeyPrefix = "user_identity_pre_int"
private const val lastShowAdIdentityKeyPrefix = "last_show_ad_user_identity_pre_int"

/**
 * 存储用户身份标识
 */
class IdentityStore {
    fun getUserIdentity(type: String): Int {
        // Returns DEFAULT_IDENTITY (-2) when nothing has been stored for this type.
        return AppConfig4.getInstance().getInt(identityKeyPrefix + type, DEFAULT_IDENTITY)
    }

    fun getLastShowAdUserIdentity(type: String): Int {
        return AppConfig4.getInstance().getInt(lastShowAdIdentityKeyPrefix + type, DEFAULT_IDENTITY)
    }

    fun setUserIdentity(type: String, identity: Int) {
        AppConfig4.getInstance().putInt(identityKeyPrefix + type, identity)
    }
}
