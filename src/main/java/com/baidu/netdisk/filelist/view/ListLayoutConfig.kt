/*
 * Pairs one layout manager with one card inflater under an id. applyTo installs both on a list and
 * its adapter, together with the inflater's decoration.
 */
package com.baidu.netdisk.filelist.view

import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filelist.view.itemcard.IItemCardInflater

/**
 * 列表布局：布局管理器与条目卡片的组合
 */
@Suppress("UnnecessaryVariable", "ClassName")
class ListLayoutConfig<MODEL>(val id: Int, private val layoutManager:
RecyclerView.LayoutManager, private val cardInflater: IItemCardInflater<MODEL, *>) {

    fun applyTo(recyclerView: FileListRecyclerView, adapter: FileListAdapter<MODEL>) {
        recyclerView.stopScroll()
        recyclerView.stopNestedScroll()

        // 清除0下标以外的所有itemDecoration
        for (i in recyclerView.itemDecorationCount - 1 downTo 1) {
            // Walks down from the last index so each removal does not shift the indices still to
            // be removed. With 3 decorations it removes 2, then 1, and keeps 0.
            recyclerView.removeItemDecorationAt(i)
        }

        // 变更 cardInflater
        adapter.itemCardInflater = cardInflater

        // 变更 layoutManager
        recyclerView.layoutManager = layoutManager

        // 变更 itemDecoration
        cardInflater.getItemDecoration()?.let { recyclerView.addItemDecoration(it) }
    }
}
