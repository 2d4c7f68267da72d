package com.baidu.netdisk.ui.share

/**
 * Share character type and pattern constants.
 */
object ShareSearchPatterns {

    /** 字母 */
    const val CHAR_TYPE = "char"

    /** 数字 */
    const val NUM_TYPE = "num"

    /** 仅字母和数字 */
    const val ALPHANUMERIC_PATTERN = "^[A-Za-z0-9]+$"

    /**
     * Distinct powers of two, so they can be combined as bit flags.
     */
    const val FLAG_CHAR_OR_NUM_1 = 1
    const val FLAG_CHAR_OR_NUM_2 = 2
    const val FLAG_CHAR_OR_NUM_4 = 4
}
