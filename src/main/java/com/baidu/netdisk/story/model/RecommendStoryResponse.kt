/*
 * Offers the parsed list of file-to-story links as a lookup map.
 */
package com.baidu.netdisk.story.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class RecommendStoryResponse(
        @SerializedName("list")
        val list: ArrayList<RecommendStoryList>?
) : BaseResponse() {

    /**
     * 转换为Map的形式
     */
    fun toMap(): Map<Long, String>? {

        // Returns null when the list is null; for a duplicate fsid the last entry wins, so (5,1)
        // then (5,2) gives 5 → "2".
        return list?.map {
            it.fsid to it.storyId.toString()
        }?.toMap()
    }
}
