package com.baidu.netdisk.filelist.base

import androidx.lifecycle.s
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction

/**
 * Each field starts empty or zero: no selection, not loading, no items and zero totals.
 */
class ListState<MODEL> {
    val selectedCount = s(0)
    val selectedPositions = s<Set<Int>>(HashSet<Int>())
    val loading = s(false)
    val items = s<List<SelectionFunction<MODEL>>>(emptyList())
    val totalBytes = s(0L)
    val totalCount = s(0)
}
