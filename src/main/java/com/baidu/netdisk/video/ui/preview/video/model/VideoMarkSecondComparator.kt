/*
 * Orders VideoMark items by markSecondTime in ascending order; MarkManager.updateMark sorts its
 * rebuilt list with it.
 */
package com.baidu.netdisk.video.ui.preview.video.model

import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark

class VideoMarkSecondComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as VideoMark).markSecondTime, (p1 as VideoMark).markSecondTime)
    }

}
