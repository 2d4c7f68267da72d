/*
 * Groups integer codes for share types and a phone type.
 */
package com.baidu.netdisk.share.entity

object ShareTypeConstants {
    const val TYPE_NONE = 0
    const val TYPE_SINGLE = 1
    const val TYPE_BATCH = 2
    const val TYPE_FOLDER = 2

    const val PHONE_TYPE = 1
}
