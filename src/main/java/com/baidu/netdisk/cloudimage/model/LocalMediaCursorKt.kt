/*
 * Maps the current Cursor row, read by fixed column indexes, into a LocalMedia value.
 */
package com.baidu.netdisk.cloudimage.model

import android.database.Cursor

fun Cursor.toLocalMedia(): LocalMedia {
    val mediaType = getInt(2)
    val suffixName = getString(7)
    val fileSize = getLong(5)
    val fileTime = getLong(10)
    return LocalMedia(mediaType, fileSize, fileTime, suffixName)

}
