/*
 * Wraps the thumbnail object found under the JSON key "data".
 */
package com.baidu.netdisk.video.ui.preview.video.model.response

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class VideoMarkThumbnailResponse(
    @SerializedName("data") val data: Thumb
) : BaseResponse()
