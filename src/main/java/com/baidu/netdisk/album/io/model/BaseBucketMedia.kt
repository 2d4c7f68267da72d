/*
 * Parcelable local media entry carrying a bucket id and name. It passes path and addDate, which
 * defaults to 0, up to MediaFile.
 */
package com.baidu.netdisk.album.io.model

import com.baidu.netdisk.albumbackup.MediaFile
import kotlinx.android.parcel.Parcelize

@Parcelize
class BaseBucketMedia(
    val bucketId: String,
    val bucketName: String?,
    val path: String?,
    val addDate: Long = 0L
) : MediaFile(path, addDate)
