/*
 * Gson model of an album image response built on BaseResponse. The JSON list maps to images, which
 * may be null, and has_more and cursor sit beside it.
 */
package com.baidu.netdisk.album.io.model

import com.baidu.netdisk.cloudimage.io.model.CloudImage
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class AlbumImageResponse(
    @SerializedName("list")
    val images: ArrayList<CloudImage>?,

    @SerializedName("has_more")
    val hasMore: Boolean,

    @SerializedName("cursor")
    val cursor: String
) : BaseResponse()
