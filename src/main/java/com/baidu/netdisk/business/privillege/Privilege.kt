/*
 * Base privilege: an enable flag defaulting to true and an integer value defaulting to 0.
 */
package com.baidu.netdisk.business.privillege

open class Privilege(
        val enable: Boolean = true,
        val value: Int = 0
)
