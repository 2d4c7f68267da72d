/*
 * Holds two string extra keys and two distinct integer codes, 11 and 12.
 */
package com.baidu.netdisk.ui.share

/**
 * Share extra keys and codes.
 */
object ShareExtraKeys {

    const val FROM_ENTERPRISE_COVER = "from_enterprise_cover"

    const val EXTRA_FUNCTION = "extra_function"

    const val FROM_ENTERPRISE_COVER_CODE_A = 11

    const val FROM_ENTERPRISE_COVER_CODE_B = 12
}
