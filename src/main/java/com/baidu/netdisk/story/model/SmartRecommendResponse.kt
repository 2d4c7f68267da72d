/*
 * Holds the recommended items parsed from the response's "list" field.
 */
package com.baidu.netdisk.story.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class SmartRecommendResponse(
        @SerializedName("list")
        var items: ArrayList<RecommendItem>
) : BaseResponse()
