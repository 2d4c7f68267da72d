/*
 * Describes one entry in an image pager: a file id with its timeline day, story, related stories
 * and optional tag, person, title and source. Equality and hashing depend only on labelId.
 */
package com.baidu.netdisk.story.model

import com.baidu.netdisk.cloudimage.TimelineDay
import com.baidu.netdisk.cloudimage.io.model.ImagePerson
import com.baidu.netdisk.cloudimage.io.model.ImageTag
import com.baidu.netdisk.cloudimage.io.model.StoryInfo

data class ImagePagerStoryInfo(val fsId: Long,
                                var imageInfo: TimelineDay?,
                                var storyInfo: StoryInfo?,
                                var storys: List<StoryInfo>? = null,
                               var type: Int = 0,
                               var title: String? = "",
                               var tag: ImageTag? = null,
                               var person: ImagePerson? = null,
                               var labelId: String,
                               var source: String? = ""
) {

    /**
     * 通过labelId来判断是否相等
     */
    override fun equals(other: Any?): Boolean {
        // Two entries with the same labelId are equal even when fsId or any other field differs,
        // so a set or map key keeps only one of them.
        return if (other is ImagePagerStoryInfo) {
            labelId == other.labelId
        } else {
            false
        }
    }

    /**
     * Hashes labelId alone so that equal entries always get equal hash codes.
     */
    override fun hashCode(): Int {
        return labelId.hashCode()
    }
}
