/*
 * Declares membership queries: two VIP flags and a numeric level.
 */
package com.baidu.netdisk.lib.minos

interface MinosBusiness {
    fun isVip(): Boolean

    fun isSuperVip(): Boolean

    fun getLevel(): Int
}
