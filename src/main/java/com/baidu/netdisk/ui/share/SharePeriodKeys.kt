/*
 * Collects string keys for share periods, paired as a mode key and a custom key for each prefix,
 * together with period type, kind and option numbers. Period values such as the day counts,
 * permanent and invalid are strings, while types, kinds and options are integers.
 */
package com.baidu.netdisk.ui.share

/**
 * Share period keys and option constants.
 */
object SharePeriodKeys {

    /**
     * Permanent is the string "0" and invalid is "-1", so period values must be compared as
     * strings, not parsed numbers.
     */
    const val PERIOD_PERMANENT = "0"

    /**
     * Each mode key below has a matching custom key with the same prefix; keep the two in step
     * when adding a new prefix.
     */
    const val PERIOD_MODE_KEY = "share_period_mode_key"

    const val PUBLIC_PERIOD_MODE_KEY = "share_public_period_mode_key"

    const val SAFE_PERIOD_MODE_KEY = "share_safe_period_mode_key"

    const val PERIOD_CUSTOM_KEY = "share_period_custom_key"

    const val PUBLIC_PERIOD_CUSTOM_KEY = "share_public_period_custom_key"

    const val SAFE_PERIOD_CUSTOM_KEY = "share_safe_period_custom_key"

    /** 加密分享时间模式 */
    const val SECRET_PERIOD_MODE_KEY = "secret_share_period_mode_key"

    /** 加密分享自定义时间 */
    const val SECRET_PERIOD_CUSTOM_KEY = "secret_share_period_custom_key"

    /** wp文档分享时间模式 */
    const val WP_DOCUMENT_PERIOD_MODE_KEY = "wp_document_share_period_mode_key"

    /** wp文档分享自定义时间 */
    const val WP_DOCUMENT_PERIOD_CUSTOM_KEY = "wp_document_share_period_custom_key"

    /**
     * These three type codes are private, so they cannot be referenced outside this object.
     */
    private const val PERIOD_TYPE_0 = 0

    private const val PERIOD_TYPE_1 = 1

    private const val PERIOD_TYPE_2 = 2

    const val PERIOD_KIND_0 = 0

    const val PERIOD_KIND_1 = 1

    const val PERIOD_KIND_2 = 2

    const val PERIOD_KIND_3 = 3

    const val PERIOD_KIND_4 = 4

    /**
     * This option has the value 4, as do PERIOD_OPTION_4 and PERIOD_KIND_4, so a value of 4 alone
     * cannot tell them apart.
     */
    const val PERIOD_OPTION_4_ALT = 4

    const val PERIOD_OPTION_4 = 4

    const val PERIOD_OPTION_2 = 2

    const val PERIOD_OPTION_6 = 6

    const val PERIOD_OPTION_9 = 9

    const val PERIOD_OPTION_11 = 11

    const val PERIOD_OPTION_30 = 30

    const val PERIOD_OPTION_29 = 29

    const val PERIOD_OPTION_28 = 28

    const val PERIOD_OPTION_31 = 31

    /**
     * Day periods are strings too, matching the string form of PERIOD_PERMANENT and
     * PERIOD_INVALID.
     */
    const val PERIOD_7_DAYS = "7"

    const val PERIOD_14_DAYS = "14"

    const val PERIOD_30_DAYS = "30"

    const val PERIOD_INVALID = "-1"
}
