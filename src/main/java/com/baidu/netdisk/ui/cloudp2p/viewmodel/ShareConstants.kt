/*
 * Names the share modes and the default expiry days as private constants.
 */
package com.baidu.netdisk.ui.cloudp2p.viewmodel

object ShareConstants {
    private const val PUBLIC_SHARE = 1 // 公开分享

    private const val SHARE_WITH_PASSWORD = 2 // 有密码分享

    private const val DEFAULT_EXPIRY_DAYS = 30 // 默认过期时间
}
