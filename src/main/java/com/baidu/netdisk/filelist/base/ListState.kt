package com.baidu.netdisk.filelist.base

import androidx.lifecycle.MutableLiveData as s
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction

/**
 * Each field starts empty or zero: no selection, not loading, no items and zero totals.
 */
class ListState<MODEL> {
    val selectedCount = s(0)
    val selectedPositions = s<Set<Int>>(HashSet<Int>())
    val loading = s(false)
    val items = s<List<BaseSelectionFunction<MODEL>>>(emptyList())
    val totalBytes = s(0L)
    val totalCount = s(0)
}
