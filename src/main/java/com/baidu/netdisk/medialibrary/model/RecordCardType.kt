/*
 * Names the numeric type codes a RecordCard carries in its type field.
 */
package com.baidu.netdisk.medialibrary.model

/**
 * 相册记录卡片类型
 */
object RecordCardType {

    const val TYPE_UPLOAD = 1

    // 本地时间线
    const val TYPE_LOCAL_TIMELINE = 2

    const val TYPE_YIKE_GUIDE = 3

    const val TYPE_SAVE = 4

}
