/*
 * Defines the extra keys that carry album arguments, such as id, name, sort, type and bucket ids,
 * and exposes them through the BaseExtras type.
 */
package com.baidu.netdisk.album

import com.baidu.netdisk.kernel.service.BaseExtras

/**
 * 相册服务Extra
 */
object AlbumExtras : BaseExtras {

    /**
     * Each key is this prefix plus a suffix, so ALBUM_ID becomes com.baidu.netdisk.album.ALBUM_ID.
     */
    private const val BASE_EXTRA = "com.baidu.netdisk.album."

    const val ALBUM_ID = BASE_EXTRA + "ALBUM_ID"
    const val ALBUM_FSID = BASE_EXTRA + "ALBUM_FSID"
    const val ALBUM_COVER = BASE_EXTRA + "ALBUM_COVER"
    const val ALBUM_NAME = BASE_EXTRA + "ALBUM_NAME"
    const val ALBUM_SORT = BASE_EXTRA + "ALBUM_SORT"
    const val ALBUM_TYPE = BASE_EXTRA + "ALBUM_TYPE"
    const val ALBUM_ATTR = BASE_EXTRA + "ALBUM_ATTR"
    const val ALBUM_INFO = BASE_EXTRA + "ALBUM_ALBUM_INFO"
    const val ALBUM_LIST_START = BASE_EXTRA + "ALBUM_LIST_START"
    const val ALBUM_BUCKET_IDS = BASE_EXTRA + "ALBUM_BUCKET_IDS"
}
