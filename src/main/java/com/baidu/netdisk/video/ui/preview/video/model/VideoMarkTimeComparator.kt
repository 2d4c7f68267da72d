/*
 * Orders VideoMark items by markSecondTime in ascending order; MarkManager.addMark sorts the
 * enlarged list with it.
 */
package com.baidu.netdisk.video.ui.preview.video.model

import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark

class VideoMarkTimeComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as VideoMark).markSecondTime, (p1 as VideoMark).markSecondTime)
    }
}
