/*
 * Holds the action type string that GoNetdiskAction reports and that the guide bean carries.
 */
package com.baidu.netdisk.youth.business.actions

object GoNetdiskConstants {

    private const val NETDISK_PACKAGE = "com.baidu.netdisk"
    private const val MATRIX_PAGE_URL =
        "https://activity.example/mbox/4a83ad9c62/matrixInvokePage"

    // 去netdisk点击
    const val GO_NETDISK_TYPE = "go_netdisk"
}
