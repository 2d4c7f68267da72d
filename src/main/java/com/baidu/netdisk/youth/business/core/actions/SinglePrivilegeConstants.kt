/*
 * Names the func values and the params key that SinglePrivilegeAction reads.
 */
package com.baidu.netdisk.youth.business.core.actions

object SinglePrivilegeConstants {
    // 打开页面
    const val OPEN_ACTION = "open"

    // 关闭页面
    const val CLOSE_ACTION = "close"

    const val URL_KEY = "url"
}
