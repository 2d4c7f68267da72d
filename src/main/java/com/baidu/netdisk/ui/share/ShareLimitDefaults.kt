package com.baidu.netdisk.ui.share

/** 分享限制次数默认常量 */
object ShareLimitDefaults {

    /** 最大限定次数 */
    const val MAX_LIMIT_COUNT = 100L

    /** 最小限定次数 */
    const val MIN_LIMIT_COUNT = 1L

    /** 默认限定次数 */
    const val DEFAULT_LIMIT_COUNT = 1L

    /** 不限制时的次数 */
    const val DEFAULT_NO_LIMIT_COUNT = 0L
}
