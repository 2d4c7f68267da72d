/*
 * String key for the identity mark config.
 */
package com.baidu.netdisk.account.model

const val IDENTITY_MARK = "private_identity_mark"
