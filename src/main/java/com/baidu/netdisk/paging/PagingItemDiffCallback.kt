/*
 * Supplies DiffUtil's comparisons for paging entries. Section headers and section items are
 * matched only through their own equals. Any other PagingItem subtype never matches, so it is
 * always handled as a removal plus an insertion.
 */
package com.baidu.netdisk.paging

import androidx.recyclerview.widget.DiffUtil

/**
 * areItemsTheSame delegates to isSameItem and areContentsTheSame to isSameContent.
 */
internal class PagingItemDiffCallback : DiffUtil.ItemCallback<PagingItem>() {

    override fun areItemsTheSame(oldItem: PagingItem, newItem: PagingItem): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: PagingItem, newItem: PagingItem): Boolean {
        return isSameContent(oldItem, newItem)
    }

    //是否是同一个item
    fun isSameItem(old: PagingItem, new: PagingItem): Boolean {
        // Both checks run the same equals test, so an edited entry never shows up as a content
        // change, only as a remove plus an insert.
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
