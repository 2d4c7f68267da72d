/*
 * Negative error codes for preview reporting; ERROR_CODE_1 (-1) is RetrieveLogReporter's default
 * code and its fallback account level. The private constants hold the same values that
 * RetrieveLogReporter writes inline.
 */
package com.baidu.netdisk.ui.preview

object PreviewErrorCodes {
    const val ERROR_CODE_1 = -1

    const val ERROR_CODE_1001 = -1001

    const val ERROR_CODE_1002 = -1002

    const val ERROR_CODE_1003 = -1003

    const val ERROR_CODE_1004 = -1004

    const val ERROR_CODE_1005 = -1005

    const val ERROR_CODE_1006 = -1006

    const val ERROR_CODE_1007 = -1007

    const val ERROR_CODE_1008 = -1008

    private const val DEFAULT_VALUE = -1

    private const val SUCCESS = 0

    private const val FAILED = 1

    private const val BUSINESS_ID_PRIMARY = "100000"

    private const val BUSINESS_ID_SECONDARY = "100002"
}
