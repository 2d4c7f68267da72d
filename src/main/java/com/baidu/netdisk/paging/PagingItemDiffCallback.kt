package com.baidu.netdisk.paging

import androidx.recyclerview.widget.b

/**
 * f delegates to isSameItem and g to isSameContent.
 */
internal class PagingItemDiffCallback : b.____2<PagingItem>() {

    override fun f(oldItem: PagingItem, newItem: PagingItem): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun g(oldItem: PagingItem, newItem: PagingItem): Boolean {
        return isSameContent(oldItem, newItem)
    }

    //是否是同一个item
    fun isSameItem(old: PagingItem, new: PagingItem): Boolean {
        // Only the old item's type is checked, and equals decides. Items that are neither
        // SectionInfo nor SectionItem never match.
        return when (old) {
            is SectionInfo -> {
                old == new
            }
            is SectionItem -> {
                old == new
            }
            else -> {
                false
            }
        }
    }

    //old item是否和new item为同一份data
    fun isSameContent(old: PagingItem, new: PagingItem): Boolean {
        return when (old) {
            is SectionInfo -> {
                old == new
            }
            is SectionItem -> {
                old == new
            }
            else -> {
                false
            }
        }
    }

}
