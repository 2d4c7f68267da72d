/*
 * Holds shared constants for member privileges: five numeric privilege type codes, one
 * availability status value, two string keys for type and count, and one action name.
 */
package com.baidu.netdisk.certuserright.viewmodel

object PrivilegeConstants {
    /**
     * 权益类型代码
     */
    const val PRIVILEGE_CODE_2 = 2
    const val PRIVILEGE_CODE_3 = 3
    const val PRIVILEGE_CODE_4 = 4
    const val PRIVILEGE_CODE_5 = 5
    const val PRIVILEGE_CODE_6 = 6

    /**
     * 会员权益可用状态
     */
    const val STATUS_AVAILABLE = 1

    /**
     * 权益类型的Key
     */
    const val PRIVILEGE_TYPE_KEY = "privilege_type"

    /**
     * 权益计数的Key
     */
    const val PRIVILEGE_COUNT_KEY = "privilege_count"

    /**
     * 使用权益的Action名称
     */
    const val ACTION_USE_PRIVILEGE = "action_use_cert_user_privilege"
}
