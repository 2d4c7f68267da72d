/*
 * Inline wrapper for a growth level, with a default level of 1.
 */
package com.baidu.netdisk.account

@JvmInline
value class GrowthLevel(val value: Int) {
    companion object {
        fun getDefaultLevel() = 1
    }
}
