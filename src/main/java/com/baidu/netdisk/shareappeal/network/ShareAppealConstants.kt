/*
 * Holds the share_type value 100 sent with the status query.
 */
package com.baidu.netdisk.shareappeal.network

object ShareAppealConstants {
    const val SHARE_TYPE = 100
}
