/*
 * Declares three private mode codes, 0, 1 and 2, inside the object.
 */
package com.baidu.netdisk.ui.share

/** 分享次数限制模式 */
object ShareLimitMode {

    private const val MODE_NONE = 0

    private const val MODE_LIMITED = 1

    private const val MODE_UNLIMITED = 2
}
