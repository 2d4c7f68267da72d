/*
 * Inflates the timeline data cell, sets both its width and its height to itemHeight so the cell is
 * square, and wraps it in a UniversalItemViewHolder that gets the same size.
 */
package com.baidu.netdisk.timeline.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.baidu.netdisk.modules.R
import com.baidu.netdisk.paging.PagingAdapter
import com.baidu.netdisk.paging.ViewHolderCreator

class UniversalItemCreator(private val itemHeight: Int) : ViewHolderCreator {

    override fun getViewType(): Int = R.layout.item_universal_timeline_data

    override fun createViewHolder(parent: ViewGroup): PagingAdapter.PagingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(getViewType(), parent, false)
        // Inflating with parent, without attaching, gives the view the layoutParams that are set
        // here.
        view.layoutParams.width = itemHeight
        view.layoutParams.height = itemHeight
        return UniversalItemViewHolder(itemHeight, view)
    }
}
