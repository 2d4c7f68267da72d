/*
 * Declares the album operations offered to callers: listing albums and photos, adding and removing
 * photos, updating album info, merging local medias, creating albums and listing albums by bucket
 * ids. Every method takes a Context, a nullable ResultReceiver, an access token and a user id, and
 * returns Unit. Any result therefore has to come back through the receiver, not through a return
 * value.
 */
package com.baidu.netdisk.album

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.io.model.AlbumInfo

/**
 * 相册对外接口
 */
interface IAlbum {

    /**
     * Here start is a Long and sort may be null, while listPhotos takes an Int start.
     */
    fun listAlbums(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, start: Long, sort: String?, limit: Int)

    fun listPhotos(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, start: Int, limit: Int)

    /**
     * Each AddMedia pairs an fs_id with a category for the album given by albumId.
     */
    fun addPhotos(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, albumId: Long, addMedias: List<AddMedia>)

    fun removePhotos(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, albumId: Long, photoIds: LongArray)

    /**
     * Only albumName has a default of null, so callers must still pass albumCover and albumInfo,
     * even when they are null.
     */
    fun updateAlbumInfo(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, albumId: Long, albumName: String? = null, albumCover: Long?, albumInfo: AlbumInfo?)

    fun mergeLocalMedias(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, albumIds: LongArray)

    /**
     * The name, the description and the relationship are all nullable.
     */
    fun createAlbum(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, albumType: Int, albumName: String?, albumDesc: String?, relationship: Long?)

    /**
     * 根据Bucket id查询Album列表
     */
    fun listAlbumsByBucketIds(context: Context, resultReceiver: ResultReceiver?, accessToken: String, userId: String, bucketIds: Array<String>?, type: Int)
}
