package com.baidu.netdisk.album.io.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 向相册添加媒体成员
 * @param category 媒体类型
 */
@Parcelize
data class AddMedia(
    @SerializedName("fs_id")
    val fsId: Long,

    @SerializedName("category")
    val category: Int
) : Parcelable
