/*
 * Finds the view type by a linear search over its codes. An unknown code such as 2 returns null.
 */
@file:JvmName("TimelineDisplayViewTypes")

package com.baidu.netdisk.timeline

fun findByType(type: Int): TimelineDisplayViewType? {
    for (value in TimelineDisplayViewType.values()) {
        if (value.type == type) {
            return value
        }
    }
    return null
}
