/*
 * Holds the action strings for album service requests. Each one is the shared prefix joined with
 * an operation name, so a sender and a receiver match a request by comparing these exact strings.
 */
package com.baidu.netdisk.album

/**
 * 相册服务Action
 */
object AlbumActions {

    /**
     * Every action below is built from this prefix, so LIST_PHOTO becomes
     * com.baidu.netdisk.album.ACTION_LIST_PHOTO, and changing the prefix renames all eight actions
     * together.
     */
    private const val BASE_ACTION = "com.baidu.netdisk.album.ACTION_"

    /** 获取album的照片列表 **/
    const val LIST_PHOTO_ACTION = BASE_ACTION + "LIST_PHOTO"
    /** 添加图片到相册 **/
    const val ADD_PHOTO_ACTION = BASE_ACTION + "ADD_PHOTO"
    /** 从相册移除图片 **/
    const val REMOVE_PHOTO_ACTION = BASE_ACTION + "REMOVE_PHOTO"
    /** 更新相册信息 **/
    const val UPDATE_ALBUM_INFO_ACTION = BASE_ACTION + "UPDATE_ALBUM_INFO"
    /** 获取用户的相册列表 **/
    const val LIST_ALBUMS_ACTION = BASE_ACTION + "LIST_ALBUMS"
    /** 合并本地媒体 **/
    const val MERGE_LOCAL_MEDIAS_ACTION = BASE_ACTION + "MERGE_LOCAL_MEDIAS"
    /** 创建相册 **/
    const val CREATE_ALBUM_ACTION = BASE_ACTION + "CREATE_ALBUM"
    /** 删除相册 **/
    const val DELETE_ALBUM_ACTION = BASE_ACTION + "DELETE_ALBUM"
}
