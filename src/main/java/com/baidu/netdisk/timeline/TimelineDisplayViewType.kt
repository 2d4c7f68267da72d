/*
 * Timeline zoom levels, ordered from coarse to fine by the order they are declared. The higher and
 * lower properties step one place in that order.
 */
package com.baidu.netdisk.timeline

import com.google.gson.annotations.SerializedName

enum class TimelineDisplayViewType(
    @field:SerializedName("type")
    val type: Int
) {
    MONTH(0),
    DAY(1);

    val higher: TimelineDisplayViewType?
        get() {
            // For MONTH the index becomes -1, and getOrNull returns null for it.
            return values().getOrNull(
                values().indexOf(this) - 1
            )
        }

    val lower: TimelineDisplayViewType?
        get() {
            return values().getOrNull(
                values().indexOf(this) + 1
            )
        }
}
