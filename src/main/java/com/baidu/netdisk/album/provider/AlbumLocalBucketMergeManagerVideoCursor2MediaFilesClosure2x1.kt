/*
 * Predicate that accepts a cursor row only when the string in column 2 is non-null and non-empty.
 */
package com.baidu.netdisk.album.provider

import android.database.Cursor

internal object AlbumLocalBucketMergeManagerVideoCursor2MediaFilesClosure2x1 : (Cursor) -> Boolean {
    override fun invoke(data: Cursor): Boolean {
        val path = data.getString(2)
        return !path.isNullOrEmpty();
    }
}
