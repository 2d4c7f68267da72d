/*
 * Share-file hooks: path checks, file name parsing from a Cursor and item parsing from a Bundle.
 */
package com.baidu.netdisk.lib.imageloader

import android.database.Cursor
import android.os.Bundle
import com.baidu.netdisk.base.imageloader.ImageloaderFileItem

interface ImageloaderShareFile {
    val isShareFileEnabled: Boolean

    fun isSupported(path: String): Boolean

    fun isImage(path: String): Boolean

    fun parseFileName(cursor: Cursor): String

    fun parseItems(bundle: Bundle): List<ImageloaderFileItem>
}
