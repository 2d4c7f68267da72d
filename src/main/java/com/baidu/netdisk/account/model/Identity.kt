/*
 * Maps a stored membership code to an identity subtype, turning codes other than 2, 1 and 0 into
 * Unknown; each subtype reports its level.
 */
package com.baidu.netdisk.account.model

sealed class Identity {

    companion object {

        @JvmStatic
        fun createIdentity(value: Int): Identity {
            return when (value) {
                SVIP -> SVip()
                VIP -> Vip()
                NOT_VIP -> NotVip()
                else -> Unknown()
            }
        }
    }

    abstract fun getLevel(): Int
}
