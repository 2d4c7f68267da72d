/*
 * Predicate that keeps only ConfigEntry items whose value is non-empty.
 */
package com.baidu.netdisk.main.job

import com.torsavio.amis.config.ConfigEntry

internal object ___3Closure2 : (ConfigEntry) -> Boolean {
    override fun invoke(config: ConfigEntry): Boolean {
        return config.value().isNotEmpty()
    }
}
