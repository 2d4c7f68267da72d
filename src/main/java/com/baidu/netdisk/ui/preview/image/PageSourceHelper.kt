@file:JvmName("PageSourceHelper")

package com.baidu.netdisk.ui.preview.image

/**
 * 将sourceFrom常量转换为包页场景值
 */
fun toSourceCategory(source: String?): String = when (source) {
    "time_line",
    "album_all",
    "my_album" -> "timeline"

    "cloud_album" -> "albums"

    "recent" -> "recent"

    "media_library",
    "media_library_detail" -> "all_pics"

    "classification",
    "imprint_classification",
    "file_classification" -> "ai"

    "home_story",
    "imprint_story",
    "album_story",
    "other_story" -> "story"

    "file_list",
    "file_list_story" -> "files"
    "from_transfer_upload" -> "trans"

    "share_folder",
    "single_conversation",
    "group_conversation" -> "share"

    else -> "others"
}
