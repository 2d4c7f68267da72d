/*
 * Holds a single constant, NO_INDEX, with value -1.
 */
package com.baidu.netdisk.youth.allfiles.filter

internal object ListConstants {
    const val NO_INDEX: Int = -1
}
