/*
 * LiveData of the timeline filter, with helpers that read it with a default and change only its
 * media type.
 */
package com.baidu.netdisk.timeline.view

import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.timeline.MediaTypes
import com.baidu.netdisk.timeline.util.updateValue

class TimelineFilterLiveData : MutableLiveData<TimelineFilter>() {

    /**
     * 当前设置 默认TimelineFilter{mediaType=null}
     */
    fun setMediaType(mediaTypes: MediaTypes?) {
        // copy keeps every other field of the current filter and replaces only mediaType.
        updateValue(getCurrentFilter().copy(mediaType = mediaTypes))
    }

    fun getCurrentFilter(): TimelineFilter {
        // Falls back to a default filter when no value has been set.
        return value ?: TimelineFilter()
    }
}
