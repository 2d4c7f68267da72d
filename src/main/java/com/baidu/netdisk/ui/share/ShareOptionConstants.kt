package com.baidu.netdisk.ui.share

/**
 * Share option related constants.
 */
object ShareOptionConstants {

    /**
     * Consecutive int codes from 0; each value must stay distinct.
     */
    const val OPTION_NONE = 0

    const val OPTION_FIRST = 1

    const val OPTION_SECOND = 2
}
