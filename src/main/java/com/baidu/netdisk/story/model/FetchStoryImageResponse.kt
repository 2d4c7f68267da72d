/*
 * Holds the story image list parsed from the response's "data" field, which may be null.
 */
package com.baidu.netdisk.story.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class FetchStoryImageResponse(
        @SerializedName("data")
        var storyImages: ArrayList<StoryImage>?
) : BaseResponse()
