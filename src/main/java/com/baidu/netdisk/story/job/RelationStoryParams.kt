/*
 * Serializes one related story as id and strategy for the recommendation requests.
 */
package com.baidu.netdisk.story.job

import com.google.gson.annotations.SerializedName

data class RelationStoryParams(
        @SerializedName("id")
        val sid : String?,
        @SerializedName("strategy")
        val strategy : Int?
)
