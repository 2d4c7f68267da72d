/*
 * Constant naming the album_id_index index for provider code.
 */
package com.baidu.netdisk.album.provider

object AlbumIndexes {
    const val ALBUM_ID_INDEX = "album_id_index"
}
