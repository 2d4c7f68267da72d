/*
 * Holds the album id -1, which CloudAlbum uses to build and recognize temporary albums.
 */
package com.baidu.netdisk.album.io.model

object AlbumConstants {

    // 自定义album_id, 用于创建临时相册
    const val TEMPORARY_ALBUM_ID = -1L
}
