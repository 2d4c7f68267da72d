/*
 * User-type tags; YiKeTabConfig sends two of them with statistics events.
 */
package com.baidu.netdisk.base.storage.config

/**
 * 用户类型常量
 */
object UserTypes {
    const val USER_TYPE_YIKE = "yike_user"
    const val USER_TYPE_NOT_YIKE_PAID = "notYK_user_P"
    const val USER_TYPE_NOT_YIKE_NON_PAID = "notYK_user_NP"
}
