package com.baidu.netdisk.filelist.base

import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction

/**
 * Each field starts empty or zero: no selection, not loading, no items and zero totals.
 */
class ListState<MODEL> {
    val selectedCount = MutableLiveData(0)

    /** The selection presenter's names: [selectedPositions] and [selectedCount] (0 none, 1 single, 2 multiple). */
    fun getSelectedIndexes() = selectedPositions

    fun getSelectionState() = selectedCount

    /** The bottom bar's functions under the name the activity-result handler reads. */
    val selectionFunctions get() = items
    val selectedPositions = MutableLiveData<Set<Int>>(HashSet<Int>())
    val loading = MutableLiveData(false)
    val items = MutableLiveData<List<BaseSelectionFunction<MODEL>>>(emptyList())
    val totalBytes = MutableLiveData(0L)
    val totalCount = MutableLiveData(0)
}
