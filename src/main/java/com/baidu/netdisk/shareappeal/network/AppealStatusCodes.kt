/*
 * Defines the 0 to 3 range of appeal status codes both responses accept.
 */
package com.baidu.netdisk.shareappeal.network

object AppealStatusCodes {
    const val STATUS_CODE_0 = 0
    const val STATUS_CODE_1 = 1
    const val STATUS_CODE_2 = 2
    const val STATUS_CODE_3 = 3
}
