/*
 * Media categories, each with a fixed integer mediaType code.
 */
package com.baidu.netdisk.timeline

import com.google.gson.annotations.SerializedName

enum class MediaTypes(
    @field:SerializedName("mediaType")
    val mediaType: Int
) {
    TYPE_ALL(3),
    TYPE_IMAGE(1),
    TYPE_VIDEO(2)
}
