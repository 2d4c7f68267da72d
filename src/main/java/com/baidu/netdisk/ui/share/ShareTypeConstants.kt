/*
 * Declares four public share type codes, 0 through 3.
 */
package com.baidu.netdisk.ui.share

/**
 * Share type constants.
 */
object ShareTypeConstants {

    const val TYPE_0 = 0

    const val TYPE_1 = 1

    const val TYPE_2 = 2

    const val TYPE_3 = 3
}
