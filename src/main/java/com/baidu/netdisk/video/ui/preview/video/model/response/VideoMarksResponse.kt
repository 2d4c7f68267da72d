/*
 * Holds a list of video marks parsed from JSON with the has_more flag and the cursor value, stored
 * as page.
 */
package com.baidu.netdisk.video.ui.preview.video.model.response

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class VideoMarksResponse(
    @SerializedName("list") val videoMarks: List<VideoMark>,
    @SerializedName("has_more") val hasMore: Boolean,
    @SerializedName("cursor") val page: Int
) : BaseResponse()
