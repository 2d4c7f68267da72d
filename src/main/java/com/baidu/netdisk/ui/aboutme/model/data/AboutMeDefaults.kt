/*
 * Provides zero defaults for plain int values and long identifiers.
 */
package com.baidu.netdisk.ui.aboutme.model.data

object AboutMeDefaults {
    const val DEFAULT_INT_VALUE = 0
    const val DEFAULT_LONG_ID = 0L
}
