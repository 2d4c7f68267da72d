/*
 * Table names for albums, album images and local media rows.
 */
package com.baidu.netdisk.album.provider

object AlbumTables {
    const val ALBUMS_TABLE = "albums"
    const val ALBUM_IMAGES_TABLE = "album_images"
    const val ALBUM_LOCAL_MEDIAS_TABLE = "album_local_medias"
}
