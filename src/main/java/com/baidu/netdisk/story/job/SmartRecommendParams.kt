/*
 * Per-file Gson payload pairing an fs_id with its related stories, serialized into file_arr for
 * recommendTags.
 */
package com.baidu.netdisk.story.job

import com.google.gson.annotations.SerializedName

data class SmartRecommendParams(
        @SerializedName("fs_id")
        val id : String,
        @SerializedName("relation_story_arr")
        val relationStory : ArrayList<RelationStoryParams>?
)
